/*
 * Uses one Function2 shape for three composable calls, chosen by kind. Each call gets the stored
 * owner and argument plus the Composer. The second constructor int becomes kind, and the Integer
 * given to invoke is only cast.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment;

public final class ComposableRenderAction implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ComposableRenderAction(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            // For kind 0, owner must be a RateAppViewModel and argument a Function0 for
            // FeedbackPromptSheet.
            case 0: {
                int interleaveBits = ChangedBits.interleaveBits(1);
                AppRatingSheets.FeedbackPromptSheet((RateAppViewModel) this.owner, (Function0) this.argument, composer, interleaveBits);
                return Unit.INSTANCE;
            }
            // For kind 1, owner is the Modifier and argument the MenuItem passed to DragHandle.
            case 1: {
                int interleaveBits2 = ChangedBits.interleaveBits(1);
                MenuItem menuItem = (MenuItem) this.argument;
                EditMeasurementsMenuKt.DragHandle((androidx.compose.ui.Modifier) this.owner, menuItem, composer, interleaveBits2);
                return Unit.INSTANCE;
            }
            // Any other kind calls ConsentContent on the owner fragment with the argument as its
            // view model, using flags built from 9 rather than 1.
            default: {
                int interleaveBits3 = ChangedBits.interleaveBits(9);
                TermsConsentViewModel viewModel = (TermsConsentViewModel) this.argument;
                ((MandatoryConsentFragment) this.owner).ConsentContent(viewModel, composer, interleaveBits3);
                return Unit.INSTANCE;
            }
        }
    }
}

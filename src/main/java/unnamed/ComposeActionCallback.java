/*
 * Function2 that renders one of two composables with the Composer it receives: a label list or the
 * terms-and-conditions content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garvavia.tac_oviva.TermsAndConditionsFragment;

import java.util.List;

public final class ComposeActionCallback implements Function2 {
    /**
     * Set from the constructor's second int; the first int is not stored. Zero selects the label
     * list and any other value selects the terms content.
     */
    public final int classId;
    public final Object arg1;
    public final Object arg2;

    public ComposeActionCallback(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int interleaveBits = ChangedBits.interleaveBits(49);
                // Here arg1 must be a List and arg2 a Modifier; in the other branch arg1 is the
                // fragment and arg2 its view model.
                LabelChipsKt.LabelList((List) this.arg1, (androidx.compose.ui.Modifier) this.arg2, composer, interleaveBits);
                break;
            default:
                final int interleaveBits2 = ChangedBits.interleaveBits(1);
                ((TermsAndConditionsFragment) this.arg1).Content((TermsAndConditionsViewModel) this.arg2, composer, interleaveBits2);
                break;
        }
        return Unit.INSTANCE;
    }
}

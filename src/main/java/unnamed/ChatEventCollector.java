/*
 * Composable callback that renders ContentCard again for the stored view model when recomposition
 * calls it with a composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatEventCollector implements Function2 {
    public final CardViewModel viewModel;

    public ChatEventCollector(CardViewModel cardViewModel, int changed) {
        this.viewModel = cardViewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The change flags are rebuilt from the constant 1 and are not taken from the second
        // argument.
        ContentCardKt.ContentCard(this.viewModel, composer, ChangedBits.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

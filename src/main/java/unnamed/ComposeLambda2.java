/*
 * Serves as the recomposition callback for two composables, chosen by kind. The first constructor
 * sets kind 0 and calls PhotoPickerComposables.PickerButton again. The second sets kind 1 and
 * calls ComposeButtons.Button again. Both pass the captured arguments and the current composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final int $arg1;
    public final int $arg2;
    public final Function0 $content;
    public final int $changed;
    public final int kind;
    public final androidx.compose.ui.Modifier $modifier;

    public ComposeLambda2(int arg1, int arg2, int ignored, int changed, Function0 content, androidx.compose.ui.Modifier modifier) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$arg1 = arg1;
        this.$arg2 = arg2;
        this.$content = content;
        this.$changed = changed;
    }

    public ComposeLambda2(androidx.compose.ui.Modifier modifier, int arg1, int arg2, Function0 content, int changed) {
        this.kind = 1;
        this.$content = content;
        this.$modifier = modifier;
        this.$arg1 = arg1;
        this.$arg2 = arg2;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // PickerButton gets fresh change flags of 1, with the captured $changed passed as
                // a separate argument.
                PhotoPickerComposables.PickerButton(this.$arg1, this.$arg2, ChangedBits.updateChangedFlags(1), this.$changed, composer, this.$content, this.$modifier);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here; only the two constructors set kind, to 0 or 1.
            default:
                Composer otherComposer = (Composer) first;
                ((Integer) second).getClass();
                // Button folds bit 1 into the captured $changed before the update, so a $changed
                // of 6 becomes 7.
                ComposeButtons.Button(this.$modifier, this.$arg1, this.$arg2, this.$content, otherComposer, ChangedBits.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * A Function2 that, when a composer invokes it, draws
 * MealLoggingRecentsUiKt.showMealPhotoPlaceholder with the stored text.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagSetterAction implements Function2 {
    public final String text;

    /**
     * id is ignored and only text is kept.
     */
    public TagSetterAction(String text, int id) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The changed argument is ignored and ChangedBits.interleaveBits(1) is passed instead.
        MealLoggingRecentsUiKt.showMealPhotoPlaceholder(this.text, composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}

/*
 * Captures a modifier, a title, a subtitle, a progress value and a click action, and renders
 * HabitCard with them each time Compose invokes it with a composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierActionInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int progress;
    public final Function0 onClick;

    /**
     * The changed argument is not stored.
     */
    public ModifierActionInvoker(androidx.compose.ui.Modifier modifier, String title, String subtitle, int progress, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags come from the constant 3079 on every call, and the second invoke argument is
        // ignored, so every call passes the same flags.
        int updatedFlags = ChangedBits.interleaveBits(3079);
        ProgressHabitsCards.HabitCard(modifier, title, subtitle, progress, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures a Habit, an enabled flag and a navigation callback. When invoked with a Composer first,
 * it renders GoalHabitsKt.HabitItem with them and returns Unit.INSTANCE; the second argument is
 * ignored, and the flags are always ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnabledStateLambda implements Function2 {
    public final Habit habit;

    public final boolean enabled;

    public final Function1 onNavigate;

    public EnabledStateLambda(Habit habit, boolean enabled, Function1 onNavigate, int changed) {
        this.habit = habit;
        this.enabled = enabled;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        int updatedFlags = ChangedBits.interleaveBits(1);
        boolean enabled = this.enabled;
        Function1 onNavigate = this.onNavigate;

        GoalHabitsKt.HabitItem(this.habit, enabled, onNavigate, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Restart lambda that calls HabitItem again with the captured habit, enabled flag and navigation
 * callback.
 */
public final class EnabledStateLambda implements BinaryFunction {
    public final Habit habit;

    public final boolean enabled;

    public final Mapper onNavigate;

    public EnabledStateLambda(Habit habit, boolean enabled, Mapper onNavigate, int changed) {
        this.habit = habit;
        this.enabled = enabled;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        // The flags always come from interleaveBits(1).
        int updatedFlags = SingletonPolicy.interleaveBits(1);
        boolean enabled = this.enabled;
        Mapper onNavigate = this.onNavigate;

        GoalHabitsKt.HabitItem(this.habit, enabled, onNavigate, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}

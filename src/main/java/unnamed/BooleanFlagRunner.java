package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Re-runs EditGoalScreenKt.ConfirmationDialogs with the two flags and the four callbacks captured
 * at construction.
 */
public final class BooleanFlagRunner implements BinaryFunction {
    public final boolean $isVisible;
    public final boolean $isOnboarding;
    public final qz0 $onPause;
    public final qz0 $onResume;
    public final qz0 $onStart;
    public final qz0 $onStop;

    /**
     * The trailing flags argument is not stored.
     */
    public BooleanFlagRunner(boolean isVisible, boolean isOnboarding, qz0 onStart, qz0 onStop, qz0 onResume, qz0 onPause, int flags) {
        this.$isVisible = isVisible;
        this.$isOnboarding = isOnboarding;
        this.$onStart = onStart;
        this.$onStop = onStop;
        this.$onResume = onResume;
        this.$onPause = onPause;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The incoming changed value is unboxed but not used; the last argument is always
        // SingletonPolicy.interleaveBits(1).
        EditGoalScreenKt.ConfirmationDialogs(this.$isVisible, this.$isOnboarding, this.$onStart, this.$onStop, this.$onResume, this.$onPause, composer, SingletonPolicy.interleaveBits(1));
        return zx2.a;
    }
}

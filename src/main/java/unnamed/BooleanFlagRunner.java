/*
 * Captures two booleans and four Function0 callbacks so that a later two-argument call carrying a
 * Composer can run EditGoalScreenKt.ConfirmationDialogs again with the same inputs. The
 * constructor stores the values, and invoke casts its first argument to Composer and forwards
 * everything it captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagRunner implements Function2 {
    public final boolean $isVisible;
    public final boolean $isOnboarding;
    public final Function0 $onPause;
    public final Function0 $onResume;
    public final Function0 $onStart;
    public final Function0 $onStop;

    /**
     * The callbacks arrive in the order start, stop, resume, pause and are passed on to
     * ConfirmationDialogs in that same order, so reordering either list mismatches the dialogs'
     * callbacks.
     */
    public BooleanFlagRunner(boolean isVisible, boolean isOnboarding, Function0 onStart, Function0 onStop, Function0 onResume, Function0 onPause, int flags) {
        this.$isVisible = isVisible;
        this.$isOnboarding = isOnboarding;
        this.$onStart = onStart;
        this.$onStop = onStop;
        this.$onResume = onResume;
        this.$onPause = onPause;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The cast requires a Composer as the first argument; anything else throws
        // ClassCastException before any dialog code runs.
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The incoming changed value is unboxed but not used; the last argument is always
        // ChangedBits.interleaveBits(1).
        EditGoalScreenKt.ConfirmationDialogs(this.$isVisible, this.$isOnboarding, this.$onStart, this.$onStop, this.$onResume, this.$onPause, composer, ChangedBits.interleaveBits(1));
        return zx2.a;
    }
}

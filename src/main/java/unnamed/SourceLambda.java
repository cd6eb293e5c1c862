package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Invokes ErrorContent with its callback bound in advance.
public final class SourceLambda implements Lambda2 {
    public final Lambda0 callback;

    /**
     * The int argument is ignored.
     */
    public SourceLambda(int i, Lambda0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unused, and flags are always interleaved from 1.
        EditGoalScreenKt.ErrorContent(this.callback, composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}

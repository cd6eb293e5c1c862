/*
 * Wraps a stored Function0 as a two-argument composable body: each invoke casts the first argument
 * to Composer and calls EditGoalScreenKt.ErrorContent with the callback and interleaved flag 1,
 * without using the Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Invokes ErrorContent with its callback bound in advance.
public final class SourceLambda implements Function2 {
    public final Function0 callback;

    public SourceLambda(int i, Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        EditGoalScreenKt.ErrorContent(this.callback, composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}

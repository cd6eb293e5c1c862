/*
 * Compose lambda that, when invoked with a Composer, renders LearnSectionPicksAll with the stored
 * callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {
    public final Function0 function0;

    /**
     * The int argument is ignored; only the callback is kept.
     */
    public CallbackInvoker(int n, Function0 function0) {
        this.function0 = function0;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        Composer composer = (Composer) object;
        ((Integer) n).intValue();
        // The changed value passed in is unboxed but unused; flags are derived from the constant 1
        // instead.
        int flags = ChangedBits.interleaveBits(1);
        DiscoverComposables.LearnSectionPicksAll(this.function0, composer, flags);
        return Unit.INSTANCE;
    }
}

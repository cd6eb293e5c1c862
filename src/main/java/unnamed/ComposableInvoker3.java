/*
 * Compose restart lambda that calls StreakActionBar again with the captured owner state and
 * callback. It passes the Composer from the first argument and the stored flags, with bit 0 forced
 * on, through ChangedBits.interleaveBits.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker3 implements Function2 {
    public final StateValue owner;
    public final Function0 callback;
    public final int flags;

    public ComposableInvoker3(StateValue stateValue, Function0 function0, int n)
    {
        this.owner = stateValue;
        this.callback = function0;
        this.flags = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakComponentsKt2.StreakActionBar(this.owner, this.callback, (Composer)o, ChangedBits.interleaveBits(this.flags | 0x1));
        return zx2.a;
    }
}

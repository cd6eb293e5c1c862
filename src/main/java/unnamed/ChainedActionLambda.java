/*
 * Stores a device list, an enabled flag, a callback and a changed mask at construction, and on
 * each invoke replays them into DiscoveryScreenKt.DeviceList with the Composer it is handed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;

// Invokes DeviceList with its arguments bound in advance.
public final class ChainedActionLambda implements Function2 {
    public final List items;
    public final boolean enabled;
    public final Function1 callback;
    public final int changed;

    public ChainedActionLambda(List items, boolean enabled, Function1 callback, int changed) {
        this.items = items;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored mask and passes the ChangedBits.interleaveBits result as
        // DeviceList's last argument; the Integer second argument is unboxed but its value is not
        // used.
        int flags = ChangedBits.interleaveBits(this.changed | 1);
        DiscoveryScreenKt.DeviceList(this.items, this.enabled, this.callback, composer, flags);
        return Unit.INSTANCE;
    }
}

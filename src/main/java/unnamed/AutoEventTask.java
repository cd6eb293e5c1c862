/*
 * Runnable that builds an event from the stored origin and params through the bridge host's i0()
 * builder, tagged "auto" with the current time, checks it with BL1.i and hands it to the host's q
 * under the stored name.
 */
package unnamed;

import android.os.Bundle;

public final class AutoEventTask implements Runnable {
    public final Bundle params;
    public final Tn2 bridge;
    public final String origin;
    public final String name;

    /**
     * The second argument becomes name and the third becomes origin, so callers must keep that
     * order.
     */
    public AutoEventTask(Tn2 bridge, String name, String action, Bundle params) {
        super();
        this.name = name;
        this.origin = action;
        this.params = params;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        Tn2 bridge = this.bridge;
        TZ2 builder = ((hZ2)bridge.a).i0();
        hZ2 host = (hZ2)bridge.a;
        host.b().getClass();
        zN2 event = builder.B(this.origin, this.params, "auto", System.currentTimeMillis(), false);
        BL1.i(event);
        host.q(this.name, event);
    }
}

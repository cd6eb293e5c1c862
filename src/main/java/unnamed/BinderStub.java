/*
 * Binder proxy that hands its binder and interface descriptor straight to its base.
 */
package unnamed;

import android.os.IBinder;

public final class BinderStub extends BinderBase {
    public BinderStub(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}

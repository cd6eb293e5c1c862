/*
 * Passes a remote binder and its interface descriptor straight to the base class constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderProxyBase {

    public BinderProxy2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

}

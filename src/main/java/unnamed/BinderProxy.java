/*
 * Passes an IBinder and a string straight to the base proxy and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BaseBinderProxy {
    public BinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}

/*
 * Runnable that uses a type code to pick one of three deferred actions on a target object and a
 * payload. Type 0 forwards a session update future into a resolution. Type 1 routes a deeplink Uri
 * through a fragment's router. Any other type delivers a loaded Typeface to a font callback.
 * Target and payload must have the types that the chosen branch casts them to.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.ui.main.mainContainer.MainContainerFragment;

public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchRunnable2(Object target, int type, Object payload)
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                SessionHandle session = (SessionHandle)target;
                long userId = session.getUserId();
                // Wraps a SessionUpdateWaiter for this session and its user id as a future, then
                // hands it to FutureForwarding.propagate together with the payload resolution and
                // TextLineUtils' executor.
                FutureForwarding.propagate(true, FutureAdapter.wrap(new SessionUpdateWaiter(session, userId)), (FutureAdapter.Resolution)payload, TextLineUtils.executor());
                break;
            }
            case 1: {
                MainContainerFragment fragment = (MainContainerFragment)target;
                DeeplinkRouter navigator = fragment.permissionHelper;
                if (navigator != null) {
                    navigator.route((Uri) this.payload);
                } else {
                    // A null router is reported as an uninitialized Kotlin lateinit property; this
                    // call throws, so the throw null below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("deeplinkNavigationRouter");
                    throw null;
                }
                break;
            }
            // Every type other than 0 and 1 comes here.
            default: {
                FontLoader.Callback callback = (FontLoader.Callback)target;
                Typeface tf = (Typeface)payload;
                callback.onLoaded(tf);
                break;
            }
        }
    }
}

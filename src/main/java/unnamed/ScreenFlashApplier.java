/*
 * Screen-flash listener that completes the controller's pending request while holding the
 * controller's lock. A missing pending listener is logged as an error, but completePending still
 * runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenFlashApplier implements ImageCaptureCallbacks.ScreenFlashListener {
    @Override
    public final void applyFlash() {
        ScreenFlashController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // The lock keeps the null check and the completion together relative to other code that
        // locks the same object.
        synchronized (controller.lock) {
            if (controller.pendingListener == null) {
                CameraLogger.error("ScreenFlashWrapper", "apply: pendingListener is null!");
            }
            controller.completePending();
            Unit unit = Unit.INSTANCE;
        }
    }

    public ScreenFlashApplier(ScreenFlashController owner) {
        this.owner = owner;
    }

    public final ScreenFlashController owner;
}

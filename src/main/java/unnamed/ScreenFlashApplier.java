package unnamed;

import kotlin.Unit;

public final class ScreenFlashApplier implements ImageCaptureCallbacks.ScreenFlashListener {
    @Override
    public final void applyFlash() {
        ScreenFlashController controller = this.owner;
        NullChecks.checkParameter("this$0", controller);
        // A missing pending listener is only logged. completePending runs regardless, under the
        // controller's lock.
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

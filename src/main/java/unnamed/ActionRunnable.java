/*
 * Runnable whose action depends on kind: 0 invokes a Function0 target, 1 calls b() on an
 * androidx.camera.core.e target when it is non-null, and any other kind cancels a ScheduledFuture
 * target. A target of the wrong type for its kind makes run throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ScheduledFuture;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((ScheduledFuture) this.target).cancel(true);
                return;
            }
            case 1: {
                androidx.camera.core.e cameraItem = (androidx.camera.core.e) this.target;
                if (cameraItem != null) {
                    cameraItem.b();
                }
                return;
            }
            case 0: {
                ((Function0) this.target).invoke();
                return;
            }
        }
    }
}

/*
 * A Runnable that acts on target according to kind. Kind 0 clears a permission result cache, and 1
 * calls a listener. Any other kind checks a PendingTask and cancels it when it has no result. The
 * PendingTask constructor fixes kind at 2.
 */
package unnamed;

import android.graphics.Bitmap;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PermissionResult.Cache) this.target).clear();
                return;
            case 1:
                ((Callbacks.Listener) this.target).call();
                return;
            default:
                PendingTask pendingTask = (PendingTask) this.target;
                // getResult is called twice; when a result exists, getClass only null-checks it,
                // and when none exists the task is cancelled.
                if (pendingTask.getResult() != null) {
                    pendingTask.getResult().getClass();
                    return;
                } else {
                    pendingTask.cancel();
                    return;
                }
        }
    }

    public TaskRunnable5(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public TaskRunnable5(PendingTask pendingTask, Bitmap bitmap) {
        this.kind = 2;
        this.target = pendingTask;
    }
}

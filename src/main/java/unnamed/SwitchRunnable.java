/*
 * Runnable whose type picks one of two actions on target. Type 0 submits a DeferredTask2 for a
 * task state to its runner's executor at most once. Any other type marks a capture session as
 * closing, closes it, then queues a SessionCloseTask on the session's executor.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                TaskRunner3.CancelableTask.TaskState taskState = (TaskRunner3.CancelableTask.TaskState) target;
                // getAndSet makes this one-shot: only the first run sees false and submits, so
                // later runs do nothing.
                if (!taskState.scheduled.getAndSet(true)) {
                    taskState.cancelableTask.taskRunner.executor.execute(new DeferredTask2(0, taskState));
                }
                break;
            default:
                Um2 captureSession = (Um2) target;
                captureSession.t("Session call super.close()");
                Preconditions2.checkNotNull("Need to call openCaptureSession before using this API.", captureSession.f);
                CameraStateTracker cameraStateTracker = captureSession.b;
                synchronized (cameraStateTracker.lock) {
                    // The session is recorded as closing under the tracker's lock before the close
                    // call below.
                    cameraStateTracker.closingSessions.add(captureSession);
                }
                captureSession.f.a.a.close();
                // The follow-up task goes to the session's executor rather than running inline on
                // this thread.
                captureSession.c.execute(new SessionCloseTask(2, captureSession));
                break;
        }
    }
}

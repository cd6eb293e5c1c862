/*
 * A single Runnable whose behavior is chosen by kind; target and callback are cast to the types
 * that kind needs. Kind 0 reports through a FlowContext whether the host's current config is
 * attached, or false when there is none. Kind 1 finishes a pending capture and posts the result to
 * the capture target's executor. Any other kind delivers an UpdateEvent to an
 * UpdateTracker.Listener.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    @Override
    public final void run() {
        // If target or callback has the wrong type for the chosen kind, the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                CameraSessionHost host = (CameraSessionHost) this.target;
                SessionConfigHolder config = host.currentConfig;
                FutureAdapter.FlowContext context = (FutureAdapter.FlowContext) this.callback;
                if (config == null) {
                    context.set(Boolean.FALSE);
                } else {
                    String configId = CameraSessionHost.configId(config);
                    context.set(host.attachments.isAttached(configId));
                }
                return;
            }
            case 1: {
                PendingCapture capture = ((CaptureRelay) this.target).request;
                MainThread.check();
                // An aborted capture is dropped without any result. Otherwise checkState is given
                // whether captureFuture is done, and its message requires onImageCaptured to have
                // come first.
                if (!capture.aborted) {
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", capture.state.captureFuture.isDone());
                    // The capture is marked done before the final result is scheduled. The result
                    // then runs on the target's executor, not inline.
                    capture.markDone();
                    CaptureTarget captureTarget = capture.target;
                    captureTarget.getExecutor().execute(new FinalResultTask(captureTarget, (ImageCaptureCallbacks.OutputResult) this.callback));
                }
                return;
            }
            default: {
                UpdateEvent event = (UpdateEvent) this.callback;
                ((UpdateTracker.Listener) this.target).onUpdate(event);
                return;
            }
        }
    }

    public TaskRunnable(Object target, int kind, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    public final int kind;
    public final Object target;
    public final Object callback;
}

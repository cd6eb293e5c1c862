/*
 * Bridges a post-capture step into a future. It runs the owner's onPostCapture, completes the flow
 * context with null, and returns a fixed descriptive string.
 */
package unnamed;

public final class PostCaptureCallback implements FutureBridge.FlowBinder {
    public final CapturePipeline.PostCaptureTask callback;

    public PostCaptureCallback(CapturePipeline.PostCaptureTask task) {
        this.callback = task;
    }

    @Override
    public final Object invokePostCapture(final FutureBridge.FlowContext flowContext) {
        this.callback.owner.captureControl.onPostCapture();
        flowContext.set(null);
        return "invokePostCaptureFuture";
    }
}

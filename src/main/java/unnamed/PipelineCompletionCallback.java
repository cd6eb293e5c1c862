/*
 * Capture callback that, when onFinish runs, calls zb1.a with the Camera2CapturePipeline tag and
 * then completes the stored flow context with null.
 */
package unnamed;

public final class PipelineCompletionCallback implements CaptureCallbacks.Callback {
    public final FutureAdapter.FlowContext completer;

    public PipelineCompletionCallback(FutureAdapter.FlowContext flowContext) {
        this.completer = flowContext;
    }

    @Override
    public final void onFinish() {
        zb1.a("Camera2CapturePipeline", "");
        this.completer.complete(null);
    }
}

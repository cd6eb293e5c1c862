/*
 * An async step that takes a TotalCaptureResult and checks it against the stored result mode. It
 * then returns the future produced by the pipeline's resultHandler for that same result.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultFilter implements AsyncTransform {
    public final CapturePipeline.Pipeline $capturePipeline;
    public final int $resultMode;

    public CaptureResultFilter(CapturePipeline.Pipeline pipeline, int resultMode) {
        this.$capturePipeline = pipeline;
        this.$resultMode = resultMode;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        CapturePipeline.Pipeline pipeline = this.$capturePipeline;
        pipeline.getClass();
        if (CapturePipeline.matches(this.$resultMode, totalCaptureResult)) {
            pipeline.activeMode = ((CapturePipeline.Pipeline) null).defaultMode;
        }
        return pipeline.resultHandler.handle(totalCaptureResult);
    }
}

/*
 * Runs one capture request as a chained async step, ignoring the value it is applied to. It builds
 * a pipeline from the stored unit counts and stream id, then starts the pipeline's pre-capture
 * phase with minimumRequired. When that future completes, the task batches are submitted through
 * the pipeline's own executor. A callback tagged 1 is attached to the chained result on that same
 * executor, and the result is returned wrapped by nonCancellationPropagating.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainedTaskFunction implements AsyncTransform {
    public final CaptureController preprocessor;
    public final ArrayList taskBatches;
    public final int maxAvailableUnits;
    public final int minimumRequired;
    public final int streamId;

    public ChainedTaskFunction(CaptureController preprocessor, ArrayList taskBatches, int maxAvailableUnits, int minimumRequired, int streamId) {
        this.preprocessor = preprocessor;
        this.taskBatches = taskBatches;
        this.maxAvailableUnits = maxAvailableUnits;
        this.minimumRequired = minimumRequired;
        this.streamId = streamId;
    }

    @Override
    public final ChainableFuture apply(Object obj) {
        final CapturePipeline.Pipeline pipeline = this.preprocessor.capturePipeline.createPipeline(this.maxAvailableUnits, this.minimumRequired, this.streamId);
        ChainedFuture preCapture = ChainedFuture.from(pipeline.executePreCapture(this.minimumRequired));
        SubmitCaptureFunction submitCapture = new SubmitCaptureFunction(pipeline, this.taskBatches, this.minimumRequired);
        CaptureExecutor executor = pipeline.executor;
        ChainedFuture chained = FutureUtils.transformAsync(preCapture, submitCapture, executor);
        chained.addListener(new PipelineCallback(1, pipeline), executor);
        return FutureUtils.nonCancellationPropagating(chained);
    }
}

/*
 * An async step that ignores its Void input and builds a capture pipeline from the three stored
 * ints. It wraps that pipeline, the pipeline's settings and the second int in a
 * CapturePipeline.Task, and returns it through ImmediateFuture.of.
 */
package unnamed;

public final class SessionStatusMapper implements AsyncTransform {
    public final CameraController controller;

    public SessionStatusMapper(CameraController cameraController, int first, int second, int third) {
        this.controller = cameraController;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    public final int first;

    public final int second;

    public final int third;

    @Override
    public final PendingFuture apply(Object obj) {
        Void ignored = (Void) obj;
        CapturePipeline capturePipeline = this.controller.capturePipeline;
        int thirdValue = this.third;
        int firstValue = this.first;
        int secondValue = this.second;
        // The ints go to createPipeline in the order first, second, third. The second one is also
        // passed on to the Task.
        CapturePipeline.Pipeline pipeline = capturePipeline.createPipeline(firstValue, secondValue, thirdValue);
        CaptureSettings settings = capturePipeline.settings;
        return ImmediateFuture.of(new CapturePipeline.Task(pipeline, settings, secondValue));
    }
}

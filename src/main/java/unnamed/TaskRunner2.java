/*
 * Runs one of three jobs, chosen by kind. Kind 0 treats target as a SeriesLoader and enqueues
 * three requests. Kind 1 completes a JobState's pending completer. Any other kind invokes target
 * as a Function0. Each case casts target, so a mismatch between kind and target throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SeriesLoader seriesLoader = (SeriesLoader) target;
                // loadStep is set to 3 before the requests are enqueued.
                seriesLoader.loadStep = 3;
                // Each enqueue call takes a request, a handler and a NoOpAction, in that order.
                // The duration and steps requests carry their series id as a string.
                seriesLoader.requests.enqueue(new ResultConsumer(0, seriesLoader), new MultiTaskAction(0, seriesLoader), new NoOpAction());
                String durationId = String.valueOf(MeasurementSeries.DURATION.getSeriesId());
                seriesLoader.requests.enqueue(new DurationRequest(seriesLoader, durationId), new LambdaAction(0, seriesLoader), new NoOpAction());
                String stepsId = String.valueOf(MeasurementSeries.STEPS.getSeriesId());
                seriesLoader.requests.enqueue(new StepsRequest(seriesLoader, 0, stepsId), new StepsErrorHandler(0, seriesLoader), new NoOpAction());
                break;
            case 1:
                JobState job = (JobState) target;
                CallbackToFutureAdapter.Completer<Void> completer = job.completer;
                // The completer is cleared after it is set, so a second run finds null and does
                // nothing.
                if (completer != null) {
                    completer.set(null);
                    job.completer = null;
                }
                break;
            default:
                // Any kind other than 0 or 1 lands here.
                Function0 task = (Function0) target;
                task.invoke();
                break;
        }
    }
}

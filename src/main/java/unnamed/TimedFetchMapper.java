/*
 * Maps a Boolean to a future in a capture sequence. True registers a result listener on the camera
 * controller and bounds the wait with a timeout. Once the completer's future finishes, a
 * ControllerListenerTask for that listener runs on the controller's executor.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * When asked to, waits for a matching capture result within the task's timeout;
 * otherwise returns an already completed future.
 */
public final class TimedFetchMapper implements FutureFunction {

  public final CaptureSequence.WaitTask ref4;

  public TimedFetchMapper(CaptureSequence.WaitTask ref4) {
    this.ref4 = ref4;
  }

  @Override
  public final FutureResult apply(Object o) {
    Boolean windowNeedsRefresh = (Boolean) o;
    CaptureSequence.WaitTask task = ref4;
    FutureResult result;
    // Boolean.TRUE.equals treats null and false alike, so both take the completed branch.
    if (Boolean.TRUE.equals(windowNeedsRefresh)) {
      long timeoutNanos = task.timeoutNanos;
      ResultCondition condition = new ResultCondition();
      // Truncates toward zero: 1,500,000,000 ns gives 1500 ms, and anything under 1,000,000 ns
      // gives 0 ms.
      long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
      CaptureSequence.ResultListener listener = new CaptureSequence.ResultListener(condition);
      CameraController controller = task.controller;
      controller.addCaptureListener(listener);
      ControllerListenerTask listenerTask = new ControllerListenerTask(controller, 0, listener);
      FutureSupport.Completer completer = listener.completer;
      completer.future.addListener(listenerTask, controller.executor);
      result = FutureSupport.wrap(new TimeoutFuture(completer, task.scheduledExecutor, timeoutMillis));
    } else {
      result = CompletedFutures.EMPTY.future;
    }
    return result;
  }
}

/*
 * Ties a timeout to a future: bind checks its inputs and then, unless the future is already done,
 * schedules a TimeoutRunnable after timeoutMillis and registers on the delegate a CancelListener
 * that holds that scheduled future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture implements FlowBinder {
	public final InputFuture future;
	public final Scheduler scheduler;
	public final long timeoutMillis;

	public TimeoutFuture(InputFuture future, Scheduler scheduler, long timeoutMillis) {
		this.future = future;
		this.scheduler = scheduler;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public final Object bind(FlowContext outerFlow) {
		InputFuture delegate = future;
		Checks.check(true, delegate, outerFlow, TextLineUtils.getInstance());

		if (!delegate.isDone()) {
			ScheduledFuture<?> schedule = scheduler.schedule(new TimeoutRunnable(outerFlow, delegate, timeoutMillis), timeoutMillis, TimeUnit.MILLISECONDS);
			delegate.addListener(new CancelListener(2, schedule), TextLineUtils.getInstance());
		}
		// The returned string names the wrapped future.
		return "TimeoutFuture[" + delegate + "]";
	}
}

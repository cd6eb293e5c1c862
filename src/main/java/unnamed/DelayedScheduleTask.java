/*
 * Holds a task with its delay and time unit, and on schedule submits it once to the scheduler's
 * executor, wrapped together with the given context.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduleTask implements SchedulingSpec {
	public final long delay;
	public final SchedulerBase scheduler;
	public final Runnable task;
	public final TimeUnit unit;

	public DelayedScheduleTask(SchedulerBase scheduler, Runnable task, long delay, TimeUnit unit) {
		this.scheduler = scheduler;
		this.task = task;
		this.delay = delay;
		this.unit = unit;
	}

	@Override
	public final ScheduledFuture schedule(ScheduleContext context) {
		SchedulerBase schedulerBase = this.scheduler;
		// The returned future lets the caller cancel before the delay passes; the wrapper is built
		// with kind 1.
		return schedulerBase.executor.schedule(new SwitchRunnable2(schedulerBase, this.task, context, 1), this.delay, this.unit);
	}
}

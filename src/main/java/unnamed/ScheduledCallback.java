/*
 * Resolver that, once handed a completer, schedules the task at a fixed rate on the scheduler's
 * executor. The task is wrapped in a SchedulerTask that also carries the scheduler and the
 * completer, and the returned ScheduledFuture controls the repeating run.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledCallback implements DelegatingFuture.Resolver {
    public final DelegatingScheduler scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledCallback(DelegatingScheduler scheduler, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture addCompleter(DelegatingFuture.Completer connectionContext) {
        // Delay and period are both measured in unit; 0, 5 and SECONDS would start at once and
        // repeat every five seconds.
        return this.scheduler.executor.scheduleAtFixedRate(new SchedulerTask(this.scheduler, this.task, connectionContext, 0), this.initialDelay, this.period, this.unit);
    }
}

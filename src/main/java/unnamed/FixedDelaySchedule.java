package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A schedule that repeatedly submits a task with a fixed delay between the
 * end of one task and the beginning of the next.
 */
public final class FixedDelaySchedule implements ScheduledFutureDelegate.Scheduler {
    public final DelegatingExecutor scheduler;
    public final Runnable command;
    public final long initialDelay;
    public final long delay;
    public final TimeUnit unit;

    public FixedDelaySchedule(
            DelegatingExecutor scheduler, Runnable command, long initialDelay, long delay, TimeUnit unit) {
        this.scheduler = scheduler;
        this.command = command;
        this.initialDelay = initialDelay;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public ScheduledFuture schedule(ScheduledFutureDelegate.Completer task) {
        CompletingRunnable newTask = new CompletingRunnable(scheduler, command, task);
        return scheduler.scheduledExecutor.scheduleWithFixedDelay(newTask, initialDelay, delay, unit);
    }
}

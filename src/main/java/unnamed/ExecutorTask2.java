/*
 * Each run posts a new DispatchRunnable, built with the constant 2 and the stored target, to the
 * main thread executor.
 */
package unnamed;

// Hands the target over to the main thread executor.
public final class ExecutorTask2 implements Runnable {
    public final ScheduledTarget target;

    public ExecutorTask2(ScheduledTarget scheduledTarget) {
        this.target = scheduledTarget;
    }

    @Override
    public final void run() {
        ScheduledTarget scheduledTarget = this.target;
        // Fails fast with NullPointerException on a null target.
        scheduledTarget.getClass();
        MainExecutors.mainThreadExecutor().execute(new DispatchRunnable(2, scheduledTarget));
    }
}

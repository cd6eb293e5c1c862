/*
 * Runs submitted commands one at a time, in submission order, on a wrapped executor service. Each
 * command is queued as a SerialTask that hands the next one to the executor when it finishes. The
 * lock guards both the queue and active.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements TaskExecutor {
    public final ExecutorService executor;
    public final ArrayDeque<SerialTask> tasks;
    /**
     * Non-null while a task has been handed to the executor. Null means the queue went idle, so
     * the next execute must restart it.
     */
    public Runnable active;
    public final Object lock;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, command));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Callers must hold lock.
     */
    public final void scheduleNext() {
        Runnable next = tasks.poll();
        active = next;
        if (next != null) {
            executor.execute(next);
        }
    }

    // Runs its task, then hands the next queued task to the executor.
    public static final class SerialTask implements Runnable  {
        public final SerialExecutor owner;
        public final Runnable task;

        public SerialTask(SerialExecutor serialExecutor, Runnable runnable) {
            this.owner = serialExecutor;
            this.task = runnable;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                synchronized (owner.lock) {
                    owner.scheduleNext();
                }
            }
        }
    }
}

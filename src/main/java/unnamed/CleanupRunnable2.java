package unnamed;

import androidx.room.TransactionExecutor;

public final class CleanupRunnable2 implements Runnable {

    public final Runnable command;

    public final TransactionExecutor executor;

    public CleanupRunnable2(Runnable runnable, TransactionExecutor orderedExecutor) {
        this.command = runnable;
        this.executor = orderedExecutor;
    }

    /**
     * runNext() sits in finally, so the next task is started even when command throws. The
     * exception still propagates.
     */
    @Override
    public final void run() {
        Runnable runnable = this.command;
        NullChecks.checkParameter("$command", runnable);
        TransactionExecutor orderedExecutor = this.executor;
        NullChecks.checkParameter("this$0", orderedExecutor);
        try {
            runnable.run();
        } finally {
            orderedExecutor.scheduleNext();
        }
    }
}

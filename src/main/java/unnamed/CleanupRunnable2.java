package unnamed;

public final class CleanupRunnable2 implements Runnable {

    public final Runnable command;

    public final OrderedExecutor executor;

    public CleanupRunnable2(Runnable runnable, OrderedExecutor orderedExecutor) {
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
        OrderedExecutor orderedExecutor = this.executor;
        NullChecks.checkParameter("this$0", orderedExecutor);
        try {
            runnable.run();
        } finally {
            orderedExecutor.runNext();
        }
    }
}

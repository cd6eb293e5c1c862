package unnamed;

public final class CancelRunnable implements Runnable {
    public final PendingFuture future;

    public CancelRunnable(PendingFuture future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}

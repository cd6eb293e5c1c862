/*
 * Runnable that cancels the wrapped future when run, passing true so a running task may be
 * interrupted.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelRunnable implements Runnable {
    public final ListenableFuture future;

    public CancelRunnable(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}

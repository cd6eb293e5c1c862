/*
 * Bundles the threading pieces: a SerialExecutor over the given ExecutorService, a TaskDispatcher
 * created from that executor, and a main-thread Handler together with the executor that posts to
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class ThreadingComponent implements ExecutorProvider {
    public final TaskDispatcher asFlowable;
    public final SerialExecutor executor;
    /**
     * MainThreadExecutor only keeps this reference and reads mainHandler when execute runs, so it
     * makes no difference that it is built before mainHandler is assigned.
     */
    public final MainThreadExecutor mainExecutor = new MainThreadExecutor(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThreadingComponent(ExecutorService executorService) {
        this.executor = new SerialExecutor(executorService);
        // Reads the executor field assigned on the line above, so these two assignments must stay
        // in this order.
        this.asFlowable = ScopeFactory.createScope(executor);
    }

    @Override
    public final TaskDispatcher asFlowable() {
        return this.asFlowable;
    }

    @Override
    public final MainThreadExecutor createBuilder() {
        return this.mainExecutor;
    }

    @Override
    public final SerialExecutor getExecutor() {
        return this.executor;
    }
}

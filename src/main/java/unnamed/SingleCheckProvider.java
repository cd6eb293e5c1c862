/*
 * Holds a provider that may not be set yet and lets callers register callbacks for it. A callback
 * added once the delegate is no longer the shared UNINITIALIZED sentinel is handed the delegate at
 * once; otherwise it is chained onto the stored listener. Nothing in this class invokes the
 * chained listeners, and get() simply forwards to the current delegate.
 */
package unnamed;

public final class SingleCheckProvider<T> implements Provider4<T>, Result<T> {
    public static final SentinelFactory uninitializedLock;
    public static final Sentinel UNINITIALIZED;
    public volatile Provider4<T> delegate;
    public Result.Callback<T> listener;

    static {
        uninitializedLock = new SentinelFactory();
        UNINITIALIZED = new Sentinel();
    }

    public SingleCheckProvider(final SentinelFactory listener, final Provider4 delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public final void addListener(final Result.Callback<T> callback) {
        final Provider4<T> delegate = this.delegate;
        final Sentinel unsafeUninitializedSentinel = SingleCheckProvider.UNINITIALIZED;
        // Fast path: reads the volatile field without locking once the delegate is set.
        if (delegate != unsafeUninitializedSentinel) {
            callback.handle(delegate);
            return;
        }
        Provider4<T> current;
        Provider4<T> provider;
        // Re-checks under the lock so that a delegate set between the first read and here is not
        // missed.
        synchronized (this) {
            current = this.delegate;
            if (current != unsafeUninitializedSentinel) {
                provider = current;
            }
            else {
                // Not yet available: chain the new callback after the existing ones
                final Result.Callback<T> listener = this.listener;
                // Wraps the previous listener together with the new callback, so every queued
                // callback stays reachable through this one field.
                this.listener = new FanOutListener(listener, callback);
                provider = null;
            }
        }
        // The callback runs outside the lock, so slow callback code cannot block other callers.
        if (provider != null) {
            callback.handle(current);
        }
    }

    @Override
    public final T get() {
        return this.delegate.get();
    }
}

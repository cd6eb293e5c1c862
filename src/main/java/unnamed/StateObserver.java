/*
 * Reports false to the stored callback on every lifecycle event, whatever the event is.
 */
package unnamed;

public final class StateObserver implements androidx.lifecycle.l {
    public final CallbackRegistry.Callback callback;

    public StateObserver(CallbackRegistry.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void g(LifecycleSource lifecycleSource, androidx.lifecycle.Lifecycle.Event event) {
        this.callback.onResult(false);
    }
}

/*
 * Callback that ignores the event code and posts a CallbackRunnable wrapping itself to the
 * main-thread executor.
 */
package unnamed;

public final class MainThreadCallback extends CallbackBase {
    public final CallbackOwner owner;

    public MainThreadCallback(CallbackOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(int event) {
        CallbackExecutors.mainThreadExecutor().execute(new CallbackRunnable(this));
    }
}

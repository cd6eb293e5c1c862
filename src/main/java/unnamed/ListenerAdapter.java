/*
 * Adapts an EventCoordinator listener to a callback.
 */
package unnamed;

public final class ListenerAdapter extends EventCoordinator.Listener {
    public final EventCoordinator.Callback callback;

    public ListenerAdapter(EventCoordinator.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onTriggered() {
        // Each trigger reports true to the callback.
        this.callback.onComplete(true);
    }
}

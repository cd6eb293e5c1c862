/*
 * Listener tied to a GoogleApiClient: unregister clears the pending value, then removes this
 * listener from the client's listener list.
 */
package unnamed;

public abstract class ListenerRegistration2 {
    public Boolean pendingInvalidation;
    public final GoogleApiClient registry;
    public boolean registered;

    public ListenerRegistration2(GoogleApiClient googleApiClient) {
        this.pendingInvalidation = true;
        this.registry = googleApiClient;
        this.registered = false;
    }

    public abstract void onValue(Boolean bool);

    public final void unregister() {
        // Each lock is taken and released in turn; the two are never held together.
        synchronized (this) {
            this.pendingInvalidation = null;
        }
        GoogleApiClient googleApiClient = this.registry;
        synchronized (googleApiClient.listeners) {
            googleApiClient.listeners.remove(this);
        }
    }
}

/*
 * Relays connection failures for one API client back to the callbacks that a shared ClientManager
 * keeps for that client's identity. onConnectionFailed only posts a runnable to the manager's
 * handler, and forwardFailure looks up the callbacks in the manager's clients map and passes the
 * outcome on.
 */
package unnamed;

import java.util.Set;

public final class ApiConnectionCallbacks implements GmsClientBase.ProgressCallbacks {

    public final ClientManager clientManager;

    public AccountAccessor accountAccessor;

    public Set scopes;

    public boolean connected;

    public final com.google.android.gms.common.api.a.f client;

    public final ClientIdentity clientKey;

    public ApiConnectionCallbacks(ClientManager clientManager, com.google.android.gms.common.api.a.f client, ClientIdentity clientKey) {
        this.clientManager = clientManager;
        this.accountAccessor = null;
        this.scopes = null;
        this.connected = false;
        this.client = client;
        this.clientKey = clientKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionOutcome connectionResult) {
        // Hands the outcome to the manager's handler instead of acting here, so the follow-up runs
        // later on that handler's thread.
        this.clientManager.handler.post(new GoogleApiConnectRunnable(this, connectionResult));
    }

    public final void forwardFailure(ConnectionOutcome connectionResult) {
        ClientCallbacks callbacks = (ClientCallbacks) this.clientManager.clients.get(this.clientKey);
        // With no callbacks registered under clientKey, the failure is dropped.
        if (callbacks != null) {
            callbacks.onFailure(connectionResult);
        }
    }
}

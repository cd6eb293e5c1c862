/*
 * Handles the outcome of a connection attempt for one client of an API manager, run as a posted
 * task. It looks up the client's callbacks by key in the owner's client map and does nothing if
 * they are gone. On failure it forwards the status to those callbacks. On success it marks the
 * connection as made and calls p on the client.
 */
package unnamed;

import android.util.Log;

public final class GoogleApiConnectRunnable implements Runnable {
    public final ApiConnectionCallbacks apiCallbacks;
    public final ConnectStatus connectionResult;

    public GoogleApiConnectRunnable(ApiConnectionCallbacks apiConnectionCallbacks, ConnectStatus connectStatus) {
        this.apiCallbacks = apiConnectionCallbacks;
        this.connectionResult = connectStatus;
    }

    @Override
    public final void run() {
        ApiConnectionCallbacks apiConnectionCallbacks = this.apiCallbacks;
        ClientCallbacks clientCallbacks = (ClientCallbacks) apiConnectionCallbacks.owner.clients.get(apiConnectionCallbacks.clientKey);
        if (clientCallbacks == null) {
            return;
        }
        ConnectStatus connectionResult = this.connectionResult;
        if (connectionResult.isSuccess()) {
            apiConnectionCallbacks.connected = true;
            final com.google.android.gms.common.api.a.f client = apiConnectionCallbacks.client;
            // When n() returns false, p is called with null and the result of b(). A
            // SecurityException there is logged, passed to c, and reported as a failure with a new
            // status built from 10.
            if (!client.n()) {
                try {
                    client.p(null, client.b());
                    return;
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    client.c("Failed to get service from broker.");
                    clientCallbacks.onConnectionFailed(new ConnectStatus(10), null);
                    return;
                }
            }
            // Otherwise p runs only if a pending result was stored; with none, nothing more
            // happens.
            if (apiConnectionCallbacks.connected) {
                AccountService accountService = apiConnectionCallbacks.pendingResult;
                if (accountService != null) {
                    client.p(accountService, apiConnectionCallbacks.pendingCallbacks);
                    return;
                }
                return;
            }
            return;
        }
        clientCallbacks.onConnectionFailed(connectionResult, null);
    }
}

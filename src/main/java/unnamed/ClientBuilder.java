/*
 * Client factory that builds a ServiceClient from the context, looper and client settings, passing
 * both callback arguments on as ConnectionHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ClientSettings2 clientSettings2, Object obj,
            com.google.android.gms.common.api.c.a connectionCallbacks, com.google.android.gms.common.api.c.b failedListener) {
        // The options argument must be of this options type or the cast throws.
        com.google.android.gms.common.api.a.d.b options = (com.google.android.gms.common.api.a.d.b) obj;
        return new ServiceClient(context, looper, clientSettings2, (ConnectionHandler) connectionCallbacks, (ConnectionHandler) failedListener);
    }
}

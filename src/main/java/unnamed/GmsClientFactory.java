/*
 * Implements the client factory hook with the settings, looper and callbacks it is given. The
 * options key is cast to UnusedOptionsKey, so a non-null key of another type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class GmsClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ClientSettings2 clientSettings,
            Object optionsKey, com.google.android.gms.common.api.c.a connectionCallbacks,
            com.google.android.gms.common.api.c.b connectionFailedListener) {
        UnusedOptionsKey options = (UnusedOptionsKey) optionsKey;
        throw null;
    }
}

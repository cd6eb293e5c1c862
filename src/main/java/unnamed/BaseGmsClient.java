/*
 * Builds an API client bound to a context, looper and client settings, taking the account and the
 * scope set from those settings at construction. getRequestedScopes returns the stored scopes only
 * when requiresAccount() reports true and an empty set otherwise, while getScopes and getAccount
 * return what was stored.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

abstract class ScopedApiClient<T extends IInterface> extends BaseApiClient<T> implements com.google.android.gms.common.api.a.f {
    public final Account account;
    public final ClientSettings2 clientSettings;
    public final Set scopes;

    @Override
    public Set<Scope> getRequestedScopes() {
        if (requiresAccount()) {
            return this.scopes;
        }
        return Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    /**
     * Both callback arguments are checked for null before being wrapped in forwarders, so a null
     * callback fails here rather than later. The client options from the settings go to the base
     * class unchanged.
     */
    public ScopedApiClient(Context context, Looper looper, int i, ClientSettings2 clientSettings,
            com.google.android.gms.common.api.c.a connectionCallbacks,
            com.google.android.gms.common.api.c.b connectionFailedListener) {
        super(
                context,
                looper,
                BaseRoomDatabase.forContext(context),
                GmsDefaults.defaultInstance,
                i,
                new ConnectionCallbacksForwarder(Checks.checkNotNull(connectionCallbacks)),
                new OnConnectionFailedForwarder(Checks.checkNotNull(connectionFailedListener)),
                clientSettings.clientOptions
        );
        this.clientSettings = clientSettings;
        this.account = clientSettings.account;
        Set set = clientSettings.scopes;

        for (Scope scope : (Set<Scope>) set) {
            if (!set.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = set;
    }

}

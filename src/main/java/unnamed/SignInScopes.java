/*
 * Holds a shared ScopeHelper. Loading the class also builds a client builder and two scopes, then
 * throws them away.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes {
    public static final ScopeHelper scopeHelper = new ScopeHelper();

    static {
        new SignInClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}

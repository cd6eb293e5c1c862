/*
 * Attaches a Bearer access token to each outgoing OkHttp request, refreshing it first when
 * sessionProvider does not hold the stored token. Requests whose Authorization value contains
 * "not-auth-token", or whose URL contains the SSO, OCS or amazonaws.com domain, skip token
 * handling. A failed refresh clears the session and signs out through refreshApi. A 401 response
 * while consent is not AGREED also signs out.
 */
package unnamed;

import com.quavotia.AuthError;
import com.quavotia.UserNotLoggedInError;
import dagger.Lazy;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthTokenInterceptor implements Interceptor {
    public final KeyChain tokenStore;
    public final Lazy<SessionPreferences> sessionProvider;
    public final Lazy<AuthSession> refreshApi;
    public final ConsentStore consentState;
    public final ApiEnvironmentResolver errorLogger;
    public final TimberLogger errorReporter;

    public AuthTokenInterceptor(Lazy sessionProvider, KeyChain tokenStore, Lazy refreshApi, ConsentStore consentState, ApiEnvironmentResolver errorLogger, TimberLogger errorReporter) {
        this.tokenStore = tokenStore;
        this.sessionProvider = sessionProvider;
        this.refreshApi = refreshApi;
        this.consentState = consentState;
        this.errorLogger = errorLogger;
        this.errorReporter = errorReporter;
    }

    @Override
    public Response intercept(Interceptor.Chain tr) throws IOException {
        Request.Builder builder = tr.request().newBuilder();
        String authHeader = tr.request().header("Authorization");
        // The marker header is stripped, so it never reaches the server.
        if (authHeader != null && authHeader.contains("not-auth-token")) {
            builder.removeHeader("Authorization");
            return tr.proceed(builder.build());
        }
        String url = tr.request().url().toString();
        // This is a substring match on the whole URL, and any Authorization header already present
        // is sent unchanged.
        if (url.contains(this.errorLogger.getRecord().getSsoDomain()) || url.contains(this.errorLogger.getRecord().getOcsDomain()) || url.contains("amazonaws.com")) {
            return tr.proceed(builder.build());
        }
        // Locking on the interceptor means concurrent requests never run the token check and
        // refresh at the same time.
        synchronized (this) {
            String token = this.tokenStore.getAccess();
            if (token == null || token.isEmpty()) {
                throw new UserNotLoggedInError(null);
            }
            if (!this.sessionProvider.get().containsKey(token)) {
                String poolId = this.tokenStore.getRefresh();
                TokenRefreshResult session = this.sessionProvider.get().observe(poolId);
                if (!session.success || session.accessToken == null || this.sessionProvider.get().remove(session.accessToken)) {
                    // Only codes 501 to 504 throw here, and they leave the session intact. For
                    // example, 503 yields "code: 503", while 500 or 505 fall through to the
                    // sign-out below.
                    if (session.statusCode != null && session.statusCode.intValue() > 500 && session.statusCode.intValue() < 505) {
                        throw new AuthError(new Error("Token refresh failed with code: " + session.statusCode));
                    }
                    String str = session.nullResponse ? "Refreshing access token failed - null" : "Refreshing access token failed - ";
                    this.sessionProvider.get().clearAll();
                    this.refreshApi.get().signOut();
                    this.errorReporter.logError(new Error(str));
                    throw new AuthError(null);
                }
                // Both tokens are saved before use, so later requests read the refreshed access
                // token.
                this.tokenStore.setAccess(session.accessToken);
                this.tokenStore.setRefresh(session.refreshToken);
                token = session.accessToken;
            }
            builder.header("Authorization", "Bearer " + token);
        }
        Response y = tr.proceed(builder.build());
        if (this.consentState.getConsentState() != ConsentState.AGREED) {
            // The 401 response is still returned to the caller after signing out.
            if (y.code() == 401) {
                this.refreshApi.get().signOut();
            }
        }
        return y;
    }
}

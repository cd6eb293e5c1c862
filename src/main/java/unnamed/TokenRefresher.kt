package unnamed

import com.quavotia.AuthError
import com.quavotia.UserNotLoggedInError
import okhttp3.OkHttpClient

/**
 * Renews the signed-in session with its stored refresh token (the biometric log-in of SmsLoginFlow).
 * AppModule hands it the authenticated client; the token request itself goes through the auth
 * manager's own client.
 */
class TokenRefresher(
    @Suppress("UNUSED_PARAMETER") okHttpClient: OkHttpClient,
    private val authManager: SessionPreferences,
) {
    /** Stores fresh tokens; fails when there is no session or the sign-on refuses it. */
    fun setupClient(tokens: KeyChain) {
        val refreshToken = tokens.getRefresh() ?: throw UserNotLoggedInError(null)
        val result = authManager.observe(refreshToken)
        if (!result.success || result.accessToken == null || authManager.remove(result.accessToken)) {
            throw AuthError(Error("Token refresh failed with code: ${result.statusCode}"))
        }
        tokens.setAccess(result.accessToken)
        tokens.setRefresh(result.refreshToken)
    }
}

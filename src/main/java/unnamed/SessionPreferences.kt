package unnamed

/** The signed-in session as AuthTokenManager keeps it: tokens, their checks and their refresh. */
interface SessionPreferences {
    fun getUserId(): String

    fun clearAll()

    fun commit()

    /** True when the access token is malformed or lacks the patient role. */
    fun remove(accessToken: String): Boolean

    fun isLoggedIn(): Boolean

    fun getDeviceId(): String

    /** Stores the tokens of a token endpoint's JSON answer. */
    fun setUserId(tokenJson: String)

    fun putString(accessToken: String?, refreshToken: String?)

    /** Signs on with e-mail and password and stores the tokens; throws when refused. */
    fun login(username: String, password: String)

    /** True while the token is valid for more than the grace period. */
    fun containsKey(key: String?): Boolean

    /** Refreshes the tokens with the refresh token. */
    fun observe(refreshToken: String): TokenRefreshResult

    /** The stored refresh token (the logout revokes it), blank when signed out. */
    fun getRefreshToken(): String?

    /** Forgets the stored tokens. */
    fun clearTokens()
}

class TokenRefreshResult(
    @JvmField val success: Boolean,
    @JvmField val accessToken: String?,
    @JvmField val refreshToken: String?,
    @JvmField val statusCode: Int?,
    @JvmField val nullResponse: Boolean,
)

/** Ends the session when the tokens can no longer be used. */
interface AuthSession {
    fun signOut()
}

/** The user's consent to data sharing, as stored. */
interface ConsentStore {
    fun getConsentState(): ConsentState
}

enum class ConsentState { AGREED, DECLINED }

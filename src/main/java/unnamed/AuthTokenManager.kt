/*
 * Implements SessionPreferences over a KeyChain, an OAuth2Client configuration and services looked
 * up from the application's entry point. Log-in and refresh each build a form, post it to
 * config.site through Access.getTokenFromResponse and read the tokens from the answer. Log-in
 * stores them in the KeyChain and throws on refusal, while refresh returns them in a
 * TokenRefreshResult without storing them. Token checks decode the JWT locally: one checks expiry
 * with a one-minute margin, the other checks for the patient role.
 */
package unnamed

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import ca.mimic.oauth2library.Access
import ca.mimic.oauth2library.AuthState
import ca.mimic.oauth2library.OAuth2Client
import ca.mimic.oauth2library.Utils
import com.garvavia.MyApplication
import com.garvavia.authentication.LoginException
import unnamed.EntryPoints
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber
import java.util.Date

class AuthTokenManager(
    private val config: OAuth2Client,
    private val tokenProvider: ApiEnvironmentResolver,
    private val keyChain: KeyChain,
    private val logger: TimberLogger,
) : SessionPreferences {
    /**
     * A getter, so every use performs a fresh entry-point lookup rather than holding one instance.
     */
    private val dependencies: ScreenDependencies2
        get() = EntryPoints.get(MyApplication.getAppContext(), ScreenDependencies2::class.java)

    override fun getUserId(): String = keyChain.getUserId()

    override fun clearAll() = keyChain.clearAll()

    override fun getRefreshToken(): String? = keyChain.getRefresh()

    override fun clearTokens() = keyChain.clearAll()

    override fun commit() {
        dependencies.getRecipeService()
        dependencies.getAnalytics()
    }

    // True when the token cannot be parsed or carries no "patient" role
    override fun remove(accessToken: String): Boolean =
        try {
            JwtRoleParser
                .parseRoles(JWT(accessToken))
                ?.contains("patient") != true
        } catch (e: Throwable) {
            // Only the two decode errors mean a malformed token; any other throwable reaches the
            // caller.
            if (e !is DecodeException && e !is JwtDecodeException) throw e
            Timber.tag("AuthenticationUtils")
            Timber.e("Malformed token!")
            Timber.e(e)
            true
        }

    override fun isLoggedIn(): Boolean = !dependencies.getTokenStorage().getAccess().isBlank()

    override fun getDeviceId(): String = tokenProvider.record.environment.name

    override fun setUserId(tokenJson: String) {
        val json = JSONObject(tokenJson)
        val dispatchers = dependencies.getTokenStorage()
        dispatchers.setAccess(json.getString("access_token"))
        // getString throws JSONException for an absent key, so a missing refresh_token ends the
        // call after the access token above has already been stored.
        dispatchers.setRefresh(json.getString("refresh_token"))
    }

    override fun putString(
        accessToken: String?,
        refreshToken: String?,
    ) {
        keyChain.setAccess(accessToken)
        keyChain.setRefresh(refreshToken)
    }

    /**
     * Valid only while exp lies more than 60 000 ms ahead: with expiry 30 000 ms from now, 30 000
     * − 60 000 is below zero, so false. A null key, a missing exp or an unparsable token throws
     * into the catch and yields false.
     */
    override fun containsKey(key: String?): Boolean =
        try {
            val jwt = JWT(key!!)
            val expiresAt = jwt.expiresAt!!
            val now = Date()
            val graceMs = 60000L
            logger.logInfo("Token Expires At: $expiresAt | Current Time: $now | Curr time minus offset: ${now.time - graceMs}")
            logger.logInfo("Token Expires At (ms): ${expiresAt.time} | Current Time (ms): ${now.time}")
            val valid = expiresAt.time - graceMs > now.time
            logger.logInfo("Token Valid: $valid")
            valid
        } catch (e: Exception) {
            Timber.e(e)
            false
        }

    /**
     * The e-mail log-in: the password grant at the token endpoint; the tokens of the answer are
     * stored, a refused log-in throws.
     */
    override fun login(
        username: String,
        password: String,
    ) {
        val formBuilder =
            FormBody.Builder()
                .add("grant_type", "password")
                .add("username", username)
                .add("password", password)
        // Config fields with the same names as the three grant fields are dropped, so they cannot
        // add second values for them.
        Utils.postAddIfValid(formBuilder, config.fieldsAsMap.filterKeys { it !in setOf("grant_type", "username", "password") })
        val request = Request.Builder().url(config.site).post(formBuilder.build()).build()
        val r = Access.getTokenFromResponse(config, config.okHttpClient ?: OkHttpClient(), request, AuthState(AuthState.ACCESS_TOKEN))
        // A missing or unsuccessful HTTP response, or one without an access token, counts as
        // refused, and nothing is stored.
        if (r.httpResponse?.isSuccessful != true || r.accessToken == null) {
            throw LoginException.ApiFailure
        }
        putString(r.accessToken, r.refreshToken)
    }

    override fun observe(refreshToken: String): TokenRefreshResult {
        // A grant type that is already configured is kept; the default is set before fieldsAsMap
        // is copied into the form.
        if (config.grantType == null) {
            config.grantType = "refresh_token"
        }

        val formBuilder =
            FormBody.Builder()
                .add("refresh_token", refreshToken)

        Utils.postAddIfValid(formBuilder, config.fieldsAsMap)

        val body = formBuilder.build()

        val requestBuilder =
            Request.Builder()
                .url(config.site)
                .method("POST", body)

        val request = requestBuilder.build()

        val client = config.okHttpClient ?: OkHttpClient()
        val call =
            Access.getTokenFromResponse(
                config,
                client,
                request,
                AuthState(AuthState.REFRESH_TOKEN),
            )

        val r = call
        // Tokens, status code and JSON flag are passed on whatever the outcome; the code is null
        // when no HTTP response arrived.
        val response = r.httpResponse
        // Success requires a non-null, successful HTTP response with a JSON answer.
        return TokenRefreshResult(
            response != null && response.isSuccessful && r.isJsonResponse,
            r.accessToken,
            r.refreshToken,
            response?.code,
            r.isJsonResponse,
        )
    }
}

package com.garvavia.authentication

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.jwt.JWT
import com.garvavia.testing.BackendStandIn
import dagger.Lazy
import java.net.URLEncoder
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import unnamed.ApiEnvironmentResolver
import unnamed.AuthApi
import unnamed.AuthSession
import unnamed.AuthTokenInterceptor
import unnamed.ConsentState
import unnamed.ConsentStore
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.JwtRoleParser
import unnamed.KeyChain
import unnamed.LoginCookieJar
import unnamed.OnboardingNavigator
import unnamed.SessionPreferences
import unnamed.TestEnvironment
import unnamed.TimberLogger
import unnamed.TokenRefreshResult

/**
 * The SMS log-in against the backend stand-in, reached through the setting backend.port: the app's
 * AuthApi on the login client as AppModule builds it (no redirects followed, LoginCookieJar, 30 s),
 * the hosts from ApiEnvironmentResolver; then an API call through AuthTokenInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
class SignOnTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val resolver = ApiEnvironmentResolver(
        EnvironmentOverrides(),
        EnvironmentImpl(TestEnvironment.Production),
        OnboardingNavigator(context.getSharedPreferences("default_data_storage_plain", 0)),
        TimberLogger(),
    )

    private val loginApi: AuthApi = run {
        val timeout = Duration.ofSeconds(30)
        val client = OkHttpClient.Builder()
            .followRedirects(false)
            .cookieJar(LoginCookieJar())
            .connectTimeout(timeout).readTimeout(timeout).writeTimeout(timeout)
            .build()
        Retrofit.Builder().baseUrl(resolver.record.apiBaseUrl).client(client).build().create(AuthApi::class.java)
    }

    @After
    fun stop() = standIn.close()

    private fun seedAccount(phone: String, roles: List<String>): String =
        JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", phone).put("dateOfBirth", "1980-04-02")
            .put("roles", JSONArray(roles)).toString())).getString("uuid")

    private fun postUrl(page: String): String =
        Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")

    /** The SMS code flow: mobile number and date of birth, the code sent, the code exchanged for tokens. */
    private fun logIn(phone: String): JSONObject = runBlocking {
        val config = resolver.record
        val redirectUri = "${config.scheme}://${config.topLevelDomain}/app-sms-login-redirect-url"
        val loginPage = loginApi.authorize(
            url = "${config.scheme}://${config.ssoDomain}/auth/realms/example/protocol/openid-connect/auth",
            clientId = "app", state = UUID.randomUUID().toString(), nonce = UUID.randomUUID().toString(),
            responseMode = "fragment", responseType = "code", scope = "openid offline_access",
            redirectUri = redirectUri,
        ).body()!!.string()
        val codePage = loginApi.requestOtpByPhone(postUrl(loginPage), phone, "02.04.1980").body()!!.string()
        val sms = JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8"))).getJSONObject(0)
        val redirect = loginApi.verifyOtp(postUrl(codePage), sms.getString("code"))
        assertEquals(302, redirect.code())
        val code = Regex("[#&]code=([^&]+)").find(redirect.headers()["Location"]!!)!!.groupValues[1]
        val tokens = loginApi.fetchToken(config.buildTokenUrl(), "app", "authorization_code", redirectUri, code)
        assertTrue(tokens.isSuccessful)
        JSONObject(tokens.body()!!.string())
    }

    private class Tokens(private var access: String, private var refresh: String?) : KeyChain {
        override fun getAccess() = access
        override fun setAccess(token: String?) { access = token.orEmpty() }
        override fun getRefresh() = refresh
        override fun setRefresh(token: String?) { refresh = token }
        override fun getUserId() = error("not used")
        override fun clearAll() { access = ""; refresh = null }
    }

    /** A session whose token counts as valid, so that the interceptor sends it as it is. */
    private class ValidSession : SessionPreferences {
        override fun containsKey(key: String?) = true
        override fun getUserId() = error("not used")
        override fun clearAll() = error("not used")
        override fun commit() = error("not used")
        override fun remove(accessToken: String) = error("not used")
        override fun isLoggedIn() = error("not used")
        override fun getDeviceId() = error("not used")
        override fun setUserId(tokenJson: String) = error("not used")
        override fun putString(accessToken: String?, refreshToken: String?) = error("not used")
        override fun observe(refreshToken: String): TokenRefreshResult = error("not used")
    }

    @Test
    fun smsLogInGivesPatientTokenThatTheInterceptorCarriesToTheApiOnly() {
        val uuid = seedAccount("+4915112345678", listOf("patient"))
        val tokens = logIn("+4915112345678")
        val access = tokens.getString("access_token")
        assertEquals(listOf("patient"), JwtRoleParser.parseRoles(JWT(access)))

        var signedOut = false
        val sentAuthorization = mutableListOf<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthTokenInterceptor(
                Lazy<SessionPreferences> { ValidSession() }, Tokens(access, tokens.getString("refresh_token")),
                Lazy<AuthSession> { object : AuthSession { override fun signOut() { signedOut = true } } },
                object : ConsentStore { override fun getConsentState() = ConsentState.DECLINED }, resolver, TimberLogger(),
            ))
            .addNetworkInterceptor { chain -> sentAuthorization += chain.request().header("Authorization"); chain.proceed(chain.request()) }
            .build()

        val config = resolver.record
        client.newCall(Request.Builder().url(config.apiBaseUrl + "rest/mobile-api/v5/features-configuration.json").build())
            .execute().use { response ->
                assertEquals(200, response.code)
                assertEquals(uuid, JSONObject(response.body!!.string()).getString("uuid"))
            }
        assertEquals("Bearer $access", sentAuthorization.last())

        // The sign-on host gets no token.
        client.newCall(Request.Builder().url(config.buildTokenUrl()).build()).execute().close()
        assertNull(sentAuthorization.last())
        assertFalse(signedOut)
    }

    @Test
    fun tokenOfAnAccountWithoutThePatientRoleLacksIt() {
        seedAccount("+4915187654321", listOf("coach"))
        val roles = JwtRoleParser.parseRoles(JWT(logIn("+4915187654321").getString("access_token")))
        assertEquals(listOf("coach"), roles)
    }
}

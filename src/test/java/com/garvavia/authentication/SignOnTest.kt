package com.garvavia.authentication

import androidx.test.core.app.ApplicationProvider
import com.auth0.android.jwt.JWT
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnGraph
import com.garvavia.testing.SignOnTestApplication
import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsHolder9
import unnamed.EventLogger2
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.JwtRoleParser
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.LoginCookieJar
import unnamed.LoginEvent
import unnamed.PageDetails
import unnamed.SmsLoginFlow
import unnamed.SmsLoginPageParser
import unnamed.TimberLogger
import unnamed.TokenRefresher

/**
 * Sign-on through the app's own classes against the backend stand-in, reached through the setting
 * backend.port: SmsLoginFlow (SMS code and e-mail log-in), AuthTokenManager, and AuthTokenInterceptor
 * on the authenticated OkHttp client as AppModule builds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class SignOnTest {
    private val standIn = BackendStandIn("--access-token-lifetime", "300")

    private val graph = ApplicationProvider.getApplicationContext<SignOnTestApplication>().graph

    private val flow = smsLoginFlow(graph)

    @After
    fun stop() = standIn.close()

    private fun seedAccount(vararg fields: Pair<String, Any>): String =
        JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject(fields.toMap()).toString())).getString("uuid")

    private fun lastSmsCode(phone: String): String {
        val sent = JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8")))
        return sent.getJSONObject(sent.length() - 1).getString("code")
    }

    /**
     * Runs the steps with a collector of the flow's events, which the flow hands over one by one; the
     * collector takes each event in the sender's own thread, so all of them are in when the steps end.
     */
    private fun events(steps: suspend () -> Unit): List<LoginEvent> = runBlocking {
        val events = java.util.Collections.synchronizedList(mutableListOf<LoginEvent>())
        val collector = launch(Dispatchers.Unconfined) { flow.source.collect { events += it } }
        steps()
        collector.cancel()
        events
    }

    @Test
    fun smsLogInStoresPatientTokensThatTheAuthenticatedClientSends() {
        seedAccount("mobilePhoneNumber" to "+4915112345678", "dateOfBirth" to "1980-04-02")
        val events = events {
            flow.fetchByDate("+49 151 12345678", LocalDate.of(1980, 4, 2))
            flow.fetchSummary(lastSmsCode("+4915112345678"))
        }
        assertEquals(LoginEvent.SUCCESS_LOGIN, events.last())
        assertTrue(graph.authManager.isLoggedIn())
        val access = graph.tokens.getAccess()
        assertEquals(listOf("patient"), JwtRoleParser.parseRoles(JWT(access)))

        val (code, authorization) = featuresConfiguration(graph)
        assertEquals(200, code)
        assertEquals("Bearer $access", authorization)
    }

    @Test
    fun wrongSmsCodeFailsAndTheNextCodeIsTakenOnTheErrorPagesForm() {
        seedAccount("mobilePhoneNumber" to "+4915187654321", "dateOfBirth" to "1975-12-24")
        val wrong = events {
            flow.fetchByDate("+4915187654321", LocalDate.of(1975, 12, 24))
            val code = lastSmsCode("+4915187654321")
            flow.fetchSummary(if (code == "00000000") "00000001" else "00000000")
        }
        assertTrue(LoginEvent.FAIL_OTP in wrong)
        assertFalse(graph.authManager.isLoggedIn())

        val right = events { flow.fetchSummary(lastSmsCode("+4915187654321")) }
        assertEquals(LoginEvent.SUCCESS_LOGIN, right.last())
        assertTrue(graph.authManager.isLoggedIn())
    }

    @Test
    fun emailLogInSignsOnWithThePasswordAndAWrongPasswordStoresNothing() {
        seedAccount("email" to "anna@example.org", "password" to "s3cret!")
        try {
            runBlocking { flow.updateEntry("anna@example.org", "wrong") }
            fail("a wrong password signs on")
        } catch (expected: LoginException) {
        }
        assertFalse(graph.authManager.isLoggedIn())

        runBlocking { flow.updateEntry("anna@example.org", "s3cret!") }
        assertEquals(200, featuresConfiguration(graph).first)
    }

    /**
     * The Health-ID link: the browser signs on at ApiConfig.authorizationUrl (the identity provider's page
     * of the stand-in), the app gets the callback deep link and SmsLoginFlow.fetchDetails (what
     * EmailLoginViewModel.deeplinkLogin calls) exchanges its code.
     */
    @Test
    fun healthIdCallbackCodeSignsOnAndACallbackWithoutCodeFails() {
        seedAccount("email" to "clara@example.org", "password" to "h3alth")
        val browser = OkHttpClient.Builder().followRedirects(false).cookieJar(LoginCookieJar()).build()
        val page = browser.newCall(Request.Builder().url(graph.resolver.record.authorizationUrl).build()).execute().use { it.body!!.string() }
        val form = (SmsLoginPageParser().map(null, page) as PageDetails).postFormUrl!!
        fun signOn(form: String, password: String) = browser.newCall(
            Request.Builder().url(form).post(FormBody.Builder().add("username", "clara@example.org").add("password", password).build()).build(),
        ).execute()

        // A wrong password gets the page again, with a fresh form.
        val again = signOn(form, "wrong").use { assertEquals(401, it.code); it.body!!.string() }
        val (code, callback) = signOn((SmsLoginPageParser().map(null, again) as PageDetails).postFormUrl!!, "h3alth")
            .use { it.code to it.header("Location") }
        assertEquals(302, code)
        assertTrue(callback!!.startsWith(graph.resolver.record.loginCallbackUrl + "?"))

        try {
            runBlocking { flow.fetchDetails(graph.resolver.record.loginCallbackUrl + "?error=access_denied") }
            fail("a callback without a code signs on")
        } catch (expected: IllegalArgumentException) {
        }
        assertFalse(graph.authManager.isLoggedIn())

        runBlocking { flow.fetchDetails(callback) }
        assertTrue(graph.authManager.isLoggedIn())
        assertEquals(200, featuresConfiguration(graph).first)
    }
}

/** The SMS log-in repository as AppModule's case 49 makes it, on the graph's clients. */
internal fun smsLoginFlow(graph: SignOnGraph): SmsLoginFlow {
    val toggles = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
        .addConverterFactory(MoshiConverterFactory.create()).build().create(FeatureToggleApi::class.java)
    val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
    }
    return SmsLoginFlow(
        Dispatchers.IO, graph.authManager, graph.tokens, TokenRefresher(graph.authClient, graph.authManager),
        FeatureToggleSync(graph.ioScope, FeatureToggleList(graph.dataStorage), toggles, AnalyticsHolder9(analytics)),
        SmsLoginPageParser(), graph.resolver, graph.loginApi, TimberLogger(),
    )
}

/** An API call on the authenticated client: its status and the Authorization header it went out with. */
internal fun featuresConfiguration(graph: SignOnGraph): Pair<Int, String?> {
    val request = Request.Builder().url(graph.resolver.record.apiBaseUrl + "rest/mobile-api/v5/features-configuration.json").build()
    return graph.authClient.newCall(request).execute().use { it.code to it.request.header("Authorization") }
}

/** Access tokens that live 30 s, within AuthTokenManager's 60 s grace: each call refreshes first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class SignOnRefreshTest {
    private val standIn = BackendStandIn("--access-token-lifetime", "30")

    private val graph = ApplicationProvider.getApplicationContext<SignOnTestApplication>().graph

    @After
    fun stop() = standIn.close()

    @Test
    fun anAccessTokenCloseToItsExpiryIsRefreshedBeforeTheCall() {
        standIn.call("POST", "/stand-in/accounts", JSONObject(mapOf("email" to "ben@example.org", "password" to "pw")).toString())
        runBlocking { smsLoginFlow(graph).updateEntry("ben@example.org", "pw") }
        val first = graph.tokens.getAccess()

        val (code, authorization) = featuresConfiguration(graph)
        assertEquals(200, code)
        assertNotEquals("Bearer $first", authorization)
        assertEquals("Bearer ${graph.tokens.getAccess()}", authorization)
        assertEquals(0, graph.signedOut)
    }
}

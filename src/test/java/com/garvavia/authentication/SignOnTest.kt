package com.garvavia.authentication

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.login.LoginHost
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.awaitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.LoginCookieJar
import unnamed.PageDetails
import unnamed.SessionPreferences
import unnamed.SmsLoginPageParser

/**
 * Sign-on under the real application, its graph's SmsLoginFlow, AuthTokenManager and authenticated client, against
 * the backend stand-in, whose access tokens live 30 s (within AuthTokenManager's 60 s grace: each call refreshes
 * first): the Health-ID link's callback signs on with its code, and a token close to its expiry is refreshed before
 * the call. The SMS code and e-mail log-ins are the login screens' tests.
 */
@RunWith(RobolectricTestRunner::class)
class SignOnTest {
    companion object {
        lateinit var standIn: BackendStandIn

        /** Started before the class's first application, whose graph builds its clients on the stand-in's port. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = BackendStandIn("--access-token-lifetime", "30")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.close()
    }

    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * The Health-ID link: the browser signs on at ApiConfig.authorizationUrl (the identity provider's page of the
     * stand-in), which sends it to the app's callback link; LoginActivity opened with it exchanges its code.
     */
    @Test
    fun theHealthIdCallbackLinkSignsOnWithItsCodeAndOpensTheGate() {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "clara@example.org").put("password", "h3alth").toString())
        val config = graph.createHttpHelper().record
        val browser = OkHttpClient.Builder().followRedirects(false).cookieJar(LoginCookieJar()).build()
        val page = browser.newCall(Request.Builder().url(config.authorizationUrl).build()).execute().use { it.body!!.string() }
        val form = (SmsLoginPageParser().map(null, page) as PageDetails).postFormUrl!!
        val callback = browser.newCall(
            Request.Builder().url(form).post(FormBody.Builder().add("username", "clara@example.org").add("password", "h3alth").build()).build(),
        ).execute().use { it.header("Location")!! }
        assertTrue(callback.startsWith(config.loginCallbackUrl + "?"))

        val login = LoginHost(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        awaitUntil(30_000) { shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(VerifyAccessKeyActivity::class.java.name, shadowOf(login.activity).nextStartedActivity.component!!.className)
        assertTrue(login.isLoggedIn())
    }

    @Test
    fun anAccessTokenCloseToItsExpiryIsRefreshedBeforeTheCall() {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "ben@example.org").put("password", "pw").toString())
        runBlocking { graph.loginRepositoryImplementationProvider.get().updateEntry("ben@example.org", "pw") }
        val tokens = graph.tokenStorageProvider.get()
        val first = tokens.getAccess()

        val request = Request.Builder().url(graph.createHttpHelper().record.apiBaseUrl + "rest/mobile-api/v5/features-configuration.json").build()
        val (code, authorization) = (graph.okHttpClientHolder.get() as OkHttpClient).newCall(request).execute()
            .use { it.code to it.request.header("Authorization") }
        assertEquals(200, code)
        assertNotEquals("Bearer $first", authorization)
        assertEquals("Bearer ${tokens.getAccess()}", authorization)
        assertTrue((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
    }
}

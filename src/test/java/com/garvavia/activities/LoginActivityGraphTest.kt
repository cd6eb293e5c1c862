package com.garvavia.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.login.LoginFragment
import com.garvavia.login.prelogin.PreLoginFragment
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.introUi.DtxIntroFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.LoginCookieJar
import unnamed.SessionPreferences
import unnamed.PageDetails
import unnamed.SmsLoginPageParser

/**
 * Under the real application (no test graph): the intro's log-in opens LoginActivity on the pre-login choice,
 * and the Health-ID callback link, which opens LoginActivity anew, signs the patient on through the e-mail
 * log-in, which then opens the access-code gate (no DiGA of the account is verified).
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityGraphTest : StandInTestBase() {
    @Test
    fun theIntrosLogInShowsThePreLoginChoiceAndTheHealthIdCallbackSignsOn() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // lets the navigation host attach its start fragment before it is looked up.
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val introHost = intro.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        (introHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment).binding.loginViaEmailButton.performClick()
        val toLogin = shadowOf(intro).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The intent captured from the intro is passed on unchanged, so LoginActivity gets exactly
        // the extras the intro set.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = login.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PreLoginFragment)

        // The Health-ID sign-in in the browser ends on the app's callback link.
        standIn.call("POST", "/stand-in/accounts", """{"email":"hid@example.org","password":"h3alth","firstName":"Ida"}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        // Redirects are not followed, so the callback's Location header can be read instead of
        // fetched. The cookie jar carries the page's cookies from the GET to the form POST.
        val browser = OkHttpClient.Builder().followRedirects(false).cookieJar(LoginCookieJar()).build()
        val page = browser.newCall(Request.Builder().url(graph.createHttpHelper().record.authorizationUrl).build()).execute().use { it.body!!.string() }
        // The app's own page parser finds the form's target. The redirect that answers the POST
        // carries the callback link.
        val callback = browser.newCall(Request.Builder().url((SmsLoginPageParser().map(null, page) as PageDetails).postFormUrl!!)
            .post(FormBody.Builder().add("username", "hid@example.org").add("password", "h3alth").build()).build()).execute().use { it.header("Location")!! }

        val linked = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get()
        // The code exchange does not finish within the activity's setup, so the test polls for up
        // to 30 s for the next started activity.
        awaitUntil(30_000) { shadowOf(linked).peekNextStartedActivity() != null }
        assertEquals(VerifyAccessKeyActivity::class.java.name, shadowOf(linked).nextStartedActivity?.component?.className)
        assertTrue((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
    }
}

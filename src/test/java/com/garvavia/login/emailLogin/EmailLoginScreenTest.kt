package com.garvavia.login.emailLogin

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.login.LoginHost
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The e-mail log-in screen, as the pre-login's choice opens it under the real application, against the
 * backend stand-in: a wrong password shows the screen's bad-credentials message and stays; the right one
 * signs on and, in this DiGA build with no verified DiGA, opens the access-code gate. The forgot-password
 * link opens the password page of the environment the app signs on with.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginScreenTest : StandInTestBase() {
    @Test
    fun aWrongPasswordShowsTheBadCredentialsMessageAndTheRightOneOpensTheGate() {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "mia@example.org").put("password", "Right-pw3").toString())
        val login = LoginHost()
        val fragment = login.choose("login_via_email_button")
        val screen = login.screen
        val activity = login.activity
        val viewModel = ViewModelProvider(fragment)[EmailLoginViewModel::class.java]

        screen.type("email", "mia@example.org")
        screen.type("password", "wrong-pw")
        // The button acts only once the typed credentials have passed the view model's checks.
        awaitUntil(30_000) { viewModel.state.value.data.isLoginEnabled }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("login_button"))
        awaitUntil(30_000) { ShadowToast.getLatestToast() != null }
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.body_text_view)!!.text.toString()
        assertEquals(activity.getString(R.string.login_screen_bad_credentials), message)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(login.isLoggedIn())

        screen.type("password", "Right-pw3")
        awaitUntil(30_000) { viewModel.state.value.data.password == "Right-pw3" && viewModel.state.value.data.isLoginEnabled }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("login_button"))
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VerifyAccessKeyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(login.isLoggedIn())
    }

    @Test
    fun anEmptyOrBlankFieldOrNoAddressTurnsTheLogInButtonOff() {
        val login = LoginHost()
        val viewModel = ViewModelProvider(login.choose("login_via_email_button"))[EmailLoginViewModel::class.java]
        for ((email, password) in listOf("mia@example.org" to " ", "  " to "pw", "mia@" to "pw", "mia@example.org" to "pw")) {
            login.screen.type("email", email)
            login.screen.type("password", password)
            val enabled = email == "mia@example.org" && password == "pw"
            awaitUntil(10_000) { viewModel.state.value.data.isLoginEnabled == enabled }
            assertEquals("$email/$password", enabled, viewModel.state.value.data.isLoginEnabled)
        }
    }

    @Test
    fun theForgotPasswordLinkOpensTheEnvironmentsPasswordPage() {
        val login = LoginHost()
        login.choose("login_via_email_button")
        val screen = login.screen
        val activity = login.activity

        screen.click(screen.withText(activity.getString(R.string.login_screen_forgot_password)).parent!!)
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        val record = login.graph.createHttpHelper().record
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${record.scheme}://${record.topLevelDomain}/no-auth/password/forgotPassword.html", opened.dataString)
    }
}

package com.garvavia.login.emailLogin

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import android.content.Intent
import android.os.Looper
import com.garvavia.testing.awaitUntil
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginScreenGraph
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.ToastPresenter

/**
 * The e-mail log-in screen in LoginActivity, with what the graph hands it, against the backend
 * stand-in: a wrong password shows the screen's bad-credentials message and stays; the right one
 * signs on and, in this DiGA build with no verified DiGA, opens the access key input. The forgot-password
 * link opens the password page of the environment the app signs on with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class EmailLoginScreenTest {
    private val standIn = BackendStandIn()

    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @Before
    fun graph() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(EmailLoginViewModel::class.java to graph::emailLoginViewModel, PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel)
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is EmailLoginFragment) {
                val activity = fragment.requireActivity() as LoginActivity
                fragment.informationBulletin = ToastPresenter(activity)
                fragment.loginNavigator = ExternalNavigationHandler(activity, ExternalLinkHandler(ExternalLinkSettings(false)))
            }
        }
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "mia@example.org").put("password", "Right-pw3").toString())
    }

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aWrongPasswordShowsTheBadCredentialsMessageAndTheRightOneOpensTheAccessKeyInput() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = EmailLoginFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeNodes(activity.window.decorView)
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
        assertFalse(graph.signOn.authManager.isLoggedIn())

        screen.type("password", "Right-pw3")
        awaitUntil(30_000) { viewModel.state.value.data.password == "Right-pw3" && viewModel.state.value.data.isLoginEnabled }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("login_button"))
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VerifyAccessKeyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(graph.signOn.authManager.isLoggedIn())
    }

    @Test
    fun theForgotPasswordLinkOpensTheEnvironmentsPasswordPage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, EmailLoginFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeNodes(activity.window.decorView)

        screen.click(screen.withText(activity.getString(R.string.login_screen_forgot_password)).parent!!)
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        val record = graph.signOn.resolver.record
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${record.scheme}://${record.topLevelDomain}/no-auth/password/forgotPassword.html", opened.dataString)
    }
}

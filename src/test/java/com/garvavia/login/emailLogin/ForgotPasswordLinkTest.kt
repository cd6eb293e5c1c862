package com.garvavia.login.emailLogin

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginScreenGraph
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.ToastPresenter

/** The e-mail log-in's forgot-password link opens the password page of the environment the app signs on with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ForgotPasswordLinkTest {
    private val standIn = BackendStandIn()

    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun theForgotPasswordLinkOpensTheEnvironmentsPasswordPage() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(EmailLoginViewModel::class.java to graph::emailLoginViewModel, PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel)
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is EmailLoginFragment) {
                val activity = fragment.requireActivity() as LoginActivity
                fragment.informationBulletin = ToastPresenter(activity)
                fragment.loginNavigator = ExternalNavigationHandler(activity, ExternalLinkHandler(ExternalLinkSettings(false)))
            }
        }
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

package com.garvavia.login.prelogin

import android.os.Looper
import com.garvavia.testing.awaitUntil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginScreenGraph
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EventChannelNavigator
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.LocaleProvider
import unnamed.MobileNumberHandler
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.ToastPresenter
import unnamed.UserSettings

/**
 * LoginActivity opens on the pre-login choice (the start of its graph); choosing the e-mail log-in
 * goes on to the e-mail log-in screen in the same graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class PreLoginScreenTest {
    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @Before
    fun graph() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(
            PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel,
            EmailLoginViewModel::class.java to graph::emailLoginViewModel,
        )
        ScreenGraph.injectFragment = { fragment ->
            val activity = fragment.requireActivity() as LoginActivity
            val navigator = ExternalNavigationHandler(activity, ExternalLinkHandler(ExternalLinkSettings(false)))
            if (fragment is PreLoginFragment) {
                fragment.loginNavigator = MobileNumberHandler(activity, NavHostFragment.findNavController(fragment), EventChannelNavigator(UserSettings()))
                fragment.navigator = navigator
                fragment.localeHelper = LocaleProvider(activity)
            }
            if (fragment is EmailLoginFragment) {
                fragment.informationBulletin = ToastPresenter(activity)
                fragment.loginNavigator = navigator
            }
        }
    }

    @After
    fun reset() = ScreenGraph.reset()

    @Test
    fun theEmailChoiceOpensTheEmailLogin() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        assertEquals(R.id.preLoginFragment, host.navController.currentDestination!!.id)
        val screen = ComposeNodes(activity.window.decorView)

        screen.click(screen.tagged("login_via_email_button"))
        awaitUntil { host.navController.currentDestination!!.id == R.id.emailLoginFragment }
        assertEquals(R.id.emailLoginFragment, host.navController.currentDestination!!.id)
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is EmailLoginFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EmailLoginFragment)
    }
}

package com.garvavia.activities

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.garvavia.diga.R
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginScreenGraph
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginViewModel
import androidx.test.core.app.ApplicationProvider
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.ToastPresenter
import com.garvavia.testing.awaitUntil
import org.robolectric.shadows.ShadowToast
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * LoginActivity, injected by its activity component, starts on the log-in host, which opens the
 * e-mail log-in with the Health-ID callback the activity was opened with; a refused one shows the
 * Health-ID error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class LoginActivityTest {
    @After
    fun reset() = ScreenGraph.reset()

    @Test
    fun startsOnTheLoginHostAndHandsItTheDeepLink() {
        var injected = false
        ScreenGraph.injectActivity = { injected = it is LoginActivity }
        val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel, EmailLoginViewModel::class.java to graph::emailLoginViewModel)
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is EmailLoginFragment) fragment.informationBulletin = ToastPresenter(fragment.requireActivity() as LoginActivity)
        }
        val link = Uri.parse("exampleapp://login/callback?error=access_denied")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        assertTrue(injected)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.emailLoginFragment, entry.destination.id)
        assertEquals(link.toString(), entry.arguments!!.getString("deepLink"))
        awaitUntil(30_000) { ShadowToast.getLatestToast() != null }
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.body_text_view)!!.text.toString()
        assertEquals(activity.getString(R.string.login_GesundheitsID_error), message)
    }
}

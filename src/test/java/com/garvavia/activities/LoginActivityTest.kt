package com.garvavia.activities

import android.content.Intent
import android.net.Uri
import com.garvavia.diga.R
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginScreenGraph
import androidx.test.core.app.ApplicationProvider
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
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
 * LoginActivity, injected by its activity component, starts on the log-in host, and hands the
 * Health-ID callback it was opened with to that host.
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
        ScreenGraph.viewModels = mapOf(PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel)
        val link = Uri.parse("garvavia://login?code=abc")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        assertTrue(injected)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        assertEquals(link.toString(), host.requireArguments().getString("deepLink"))
    }
}

package com.garvavia.activities

import androidx.test.core.app.ApplicationProvider
import com.garvavia.login.LoginScreenGraph
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.awaitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel

/** LoginActivity opened by a user already signed in goes on as the features configuration tells (InitNavigationCoroutine). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class LoginActivitySignedInTest {
    private val standIn = BackendStandIn()
    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aSignedInUserGoesOnToTheOnboardingTheConfigurationOffers() {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            """{"email":"pat@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", """{"showAppOnboarding":true}""")
        graph.signOn.authManager.login("pat@example.org", "secret")
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}

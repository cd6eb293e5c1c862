package com.garvavia.activities

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.login.LoginHost
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * LoginActivity, under the real application, opened by a user already signed in goes on as the features
 * configuration tells (InitNavigationCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivitySignedInTest : StandInTestBase() {
    @Test
    fun aSignedInUserGoesOnToTheOnboardingTheConfigurationOffers() {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            """{"email":"pat@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
        // Set before the activity opens, so anything the activity reads of this account's
        // configuration already carries the onboarding flag.
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", """{"showAppOnboarding":true}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("pat@example.org", "secret")

        val login = LoginHost()
        awaitUntil { shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(login.activity).nextStartedActivity.component!!.className)
        // Besides starting the onboarding, the activity finishes itself, so the log-in does not
        // stay behind it on the back stack.
        assertTrue(login.activity.isFinishing)
    }
}

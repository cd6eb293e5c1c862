package com.garvavia.digaReprescription

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * The re-prescription's success screen under the real application, reached from the access code as its
 * navigation does once the licence service accepts a code (its stand-in never does): it confirms that the
 * programme goes on; its action starts the app again from the launcher, and the log-out ends the session
 * before that.
 */
@RunWith(RobolectricTestRunner::class)
class RePrescriptionSuccessTest : StandInTestBase() {
    private val context get() = ApplicationProvider.getApplicationContext<MyApplication>()

    private fun show(email: String): RePrescriptionFlow {
        val flow = openRePrescription(email, 7)
        until { flow.navController.currentDestination?.id == R.id.accessCodeFragment }
        flow.navController.navigate(R.id.navigateToRePrescriptionSuccessFragment)
        val screen = flow.screen
        until { context.getString(R.string.diga_represcription_confirmation_header_now) in screen.texts() }
        assertTrue(context.getString(R.string.diga_represcription_confirmation_body_now) in screen.texts())
        assertTrue(context.getString(R.string.diga_represcription_confirmation_action_now) in screen.texts())
        return flow
    }

    private fun startedAgain(flow: RePrescriptionFlow): Intent {
        var started: Intent? = null
        // What the system shows over the app (the notification permission's request) is no activity of the app's.
        awaitUntil(10_000) { started = shadowOf(flow.activity).nextStartedActivity?.takeIf { it.component != null }; started != null }
        assertNotNull(started)
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, started!!.component)
        return started!!
    }

    private val session get() = (context.generatedComponent() as AppModule).authManagerProvider.get() as SessionPreferences

    @Test
    fun itsActionStartsTheAppAgainFromTheLauncher() {
        val flow = show("success@example.org")
        flow.screen.click(flow.screen.tagged("represcription_success_action"))
        assertTrue(startedAgain(flow).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(session.isLoggedIn())
    }

    @Test
    fun theLogOutEndsTheSessionBeforeTheAppStartsAgain() {
        val flow = show("logout@example.org")
        flow.screen.click(flow.screen.tagged("represcription_success_logout"))
        startedAgain(flow)
        assertFalse(session.isLoggedIn())
    }
}

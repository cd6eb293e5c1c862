package unnamed

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The DTx splash's session check (ObservingFragment's SessionCheckViewModel, made by the program's graph) as the
 * launcher runs it, against the stand-in: it determines the app state that the push service reads, and a check that
 * fails logs out and goes to the intro. A logged-out start's way to the intro is SignUpFlowTest's, a patient's
 * without a verified DiGA to the access-code gate AccessKeyGateScreenTest's.
 */
@RunWith(RobolectricTestRunner::class)
class SessionCheckViewModelTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /** The activity that the launcher's splash starts. */
    private fun splashLeadsTo(): String? {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: String? = null
        awaitUntil(20_000) { next = shadowOf(splash).nextStartedActivity?.component?.className; next != null }
        return next
    }

    @Test
    fun theSessionCheckDeterminesTheAppStateThePushServiceReads() {
        val appState = graph.getAppStateDeterminer()
        assertEquals(IntegrityStatus.NotDefined, appState.policy)
        assertEquals(IntroActivity::class.java.name, splashLeadsTo())
        // Robolectric's device is not rooted.
        assertEquals(IntegrityStatus.SafeToUse, appState.policy)
        assertTrue(appState.isEnabled)
    }

    @Test
    fun aFailedCheckLogsOutAndGoesToTheIntro() {
        // An account without the patient role: the licence service refuses to list its DiGAs, so the check fails.
        standIn.call("POST", "/stand-in/accounts", """{"email":"dtx@example.org","password":"secret","roles":["coach"]}""")
        val session = graph.authManagerProvider.get() as SessionPreferences
        session.login("dtx@example.org", "secret")
        assertEquals(IntroActivity::class.java.name, splashLeadsTo())
        assertFalse(session.isLoggedIn())
    }
}

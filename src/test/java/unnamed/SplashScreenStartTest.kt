package unnamed

import com.garvavia.activities.IntroActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.launcherHandsOver
import com.garvavia.testing.loggedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start (the launcher activity) of this DiGA build: a fresh install reaches the intro; a
 * logged-in patient whose DiGA access is not verified reaches the access-code gate.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenStartTest : StandInTestBase() {
    @Test
    fun aFreshInstallReachesTheIntro() {
        assertEquals(IntroActivity::class.java.name, launcherHandsOver().component?.className)
    }

    @Test
    fun aPatientWithoutAVerifiedDigaReachesTheAccessCodeGate() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"gate@example.org","password":"secret","firstName":"Gale"}""")
        loggedIn("gate@example.org")
        assertEquals(VerifyAccessKeyActivity::class.java.name, launcherHandsOver().component?.className)
    }
}

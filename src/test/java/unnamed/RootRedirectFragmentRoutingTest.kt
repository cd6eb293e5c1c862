package unnamed

import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.activities.MeasurementActivity
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.testing.StandardProductTestBase
import com.garvavia.testing.launcherHandsOver
import com.garvavia.testing.loggedIn
import com.garvavia.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The standard product's start: the launcher activity shows RootRedirectFragment, which routes once the splash is
 * over: no token goes to the intro; a logged-in user with terms to accept (the configuration's
 * displayTermsAndConditions) to the log-in, with onboarding to show to the product's onboarding, otherwise to the
 * main screen. The features configuration comes from the stand-in, fetched and kept as the log-in does.
 */
@RunWith(RobolectricTestRunner::class)
class RootRedirectFragmentRoutingTest : StandardProductTestBase() {
    private fun loggedInWith(email: String, configuration: String) {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            """{"email":"$email","password":"secret","firstName":"Robin"}""")).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", configuration)
        loggedIn(email)
    }

    private fun routedTo() = launcherHandsOver().component?.className

    @Test
    fun withoutATokenTheIntro() {
        assertEquals(IntroActivity::class.java.name, routedTo())
    }

    @Test
    fun termsToAcceptGoToTheLogInEvenWithOnboardingToShow() {
        loggedInWith("route-terms@example.org", """{"showAppOnboarding":true,"dietRequirementsSubmitted":false,"displayTermsAndConditions":"terms-v2"}""")
        assertEquals(LoginActivity::class.java.name, routedTo())
    }

    @Test
    fun onboardingToShowGoesToTheProductsOnboarding() {
        loggedInWith("route-onboarding@example.org", """{"showAppOnboarding":true,"dietRequirementsSubmitted":false}""")
        assertEquals(ClassicOnboardingActivity::class.java.name, routedTo())
    }

    @Test
    fun otherwiseTheMainScreen() {
        loggedInWith("route-main@example.org", """{"showAppOnboarding":false,"dietRequirementsSubmitted":true}""")
        assertEquals(MainActivity::class.java.name, routedTo())
    }

    /** A launcher shortcut's action, as the launcher sends it with the package before it, opens the logger it names. */
    @Test
    fun theWeightLoggerShortcutOpensTheWeightLogger() {
        loggedInWith("route-shortcut@example.org", """{"showAppOnboarding":false,"dietRequirementsSubmitted":true}""")
        val started = launcherHandsOver("com.garvavia.diga.OPEN_WEIGHT_LOGGER")
        assertEquals(MeasurementActivity::class.java.name, started.component?.className)
        assertEquals(SeriesType.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
        assertTrue(started.getBooleanExtra("startLogger", false))
    }
}

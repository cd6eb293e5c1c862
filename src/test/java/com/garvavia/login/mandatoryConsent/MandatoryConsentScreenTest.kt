package com.garvavia.login.mandatoryConsent

import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginHost
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import java.time.LocalDate
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar
import unnamed.PreferenceKey
import unnamed.TenantRegion

/**
 * An SMS log-in whose features configuration asks for terms opens the mandatory consent in LoginActivity's
 * graph, under the real application; its button stays off until all three consents are ticked, and
 * accepting stores the version of the terms the stand-in serves and sends their acceptance; then the
 * features configuration decides home or the onboarding; a failed acceptance shows the error and stays.
 */
@RunWith(RobolectricTestRunner::class)
class MandatoryConsentScreenTest : StandInTestBase() {
    @Test
    fun aLogInThatAsksForTermsOpensTheConsentAndAcceptingStoresTheVersionAndGoesHome() {
        val (uuid, login) = consentAfterLogIn("76 555 77 77", LocalDate.of(1980, 5, 6), showAppOnboarding = false)
        val accepted = { JSONArray(standIn.call("GET", "/stand-in/accounts/$uuid/accepted-terms")) }
        awaitUntil { accepted().length() == 1 }
        assertEquals("Terms 7.2", accepted().getString(0))
        val stored = login.graph.createDataStorage()
        assertEquals("7.2", stored.getLatestAcceptedTacVersion())
        assertEquals("https://terms.example/7.2", stored.storage.getString(PreferenceKey.TERMS_AND_CONDITIONS_URL.key, ""))
        // The features configuration offers no onboarding: home, with the log-in finished.
        awaitUntil { shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login.activity).nextStartedActivity.component!!.className)
        assertTrue(login.activity.isFinishing)
    }

    @Test
    fun acceptingGoesOnToTheOnboardingWhenTheConfigurationOffersIt() {
        val (_, login) = consentAfterLogIn("76 555 88 88", LocalDate.of(1981, 7, 8), showAppOnboarding = true)
        awaitUntil { shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(login.activity).nextStartedActivity.component!!.className)
        assertTrue(login.activity.isFinishing)
    }

    @Test
    fun aFailedAcceptanceShowsTheErrorAndStays() {
        try {
            val (_, login) = consentAfterLogIn("76 555 99 99", LocalDate.of(1982, 9, 10), showAppOnboarding = false) { standIn.close() }
            val error = login.activity.getString(R.string.error_generic_message)
            awaitUntil { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() == error }
            assertEquals(error, (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString())
            assertNull(shadowOf(login.activity).peekNextStartedActivity())
            assertFalse(login.activity.isFinishing)
        } finally {
            // The class's later tests have a stand-in again (their applications take its port).
            standIn = BackendStandIn()
        }
    }

    /** Logs in by SMS (Swiss [number]) with terms to accept, ticks the three consents and accepts; the account's uuid and the log-in. */
    private fun consentAfterLogIn(number: String, birth: LocalDate, showAppOnboarding: Boolean, beforeAccepting: () -> Unit = {}): Pair<String, LoginHost> {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", "+41" + number.filter(Char::isDigit)).put("dateOfBirth", birth.toString()).toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", JSONObject().put("displayTermsAndConditions", "7.2")
            .put("showAppOnboarding", showAppOnboarding).toString())
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${Locale.getDefault().language}", JSONObject()
            .put("version", "7.2").put("url", "https://terms.example/7.2").put("title", "https://terms.example/").put("body", "Terms 7.2").toString())

        val login = LoginHost()
        login.codeScreenFor(number, birth)
        val sent = login.sentCodes("+41" + number.filter(Char::isDigit))
        login.enterCode(sent.getJSONObject(sent.length() - 1).getString("code"))

        awaitUntil { login.shown is MandatoryConsentFragment }
        assertEquals(R.id.mandatoryConsentFragment, login.host.navController.currentDestination!!.id)
        val screen = ComposeNodes(login.shown!!.requireView())
        val accept = { screen.tagged("action_button") }
        awaitUntil { screen.allTagged("checkbox").size == 3 }
        val boxes = screen.allTagged("checkbox")
        screen.click(boxes[0])
        screen.click(boxes[1])
        ShadowLooper.idleMainLooper()
        assertTrue(SemanticsProperties.Disabled in accept().config)
        screen.click(boxes[2])
        awaitUntil { SemanticsProperties.Disabled !in accept().config }
        assertFalse(SemanticsProperties.Disabled in accept().config)

        // Nothing leaves before the consent is given.
        assertNull(shadowOf(login.activity).peekNextStartedActivity())
        beforeAccepting()
        screen.click(accept())
        return uuid to login
    }
}

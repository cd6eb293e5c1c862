package com.garvavia.ui.verifyaccesscode

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.signedInGate
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The access-code gate as the launcher reaches it, on the program's graph, against the backend stand-in:
 * the DiGA selection lists the patient's DiGAs as the licence service answers, a tap opens the access key
 * input for that DiGA (prescribed once only, so no prescription is asked); a code of the wrong length is
 * never sent, a typed code is refused as invalid, one the licence service holds as redeemed as already
 * used, and the gate stays. A list that can't be loaded shows the selection's load error.
 */
@RunWith(RobolectricTestRunner::class)
class AccessKeyGateScreenTest : StandInTestBase() {
    private fun ComposeNodes.shows(text: String) = runCatching { texts() }.getOrDefault(emptyList()).contains(text)

    private fun ComposeNodes.actionEnabled() = tagged("access_key_action").config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun typedCodesAreRefusedAsTheLicenceServiceAnswersAndTheGateStays() {
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", JSONArray().put(JSONObject()
            .put("id", 7).put("diga_id", "diga-7").put("diga_name", "Garvavia").put("diga_localized_title", "Garvavia DiGA")
            .put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r")
            .put("prescription_limit", 1))).toString())
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "eva@example.org").put("password", "secret").toString())
        standIn.call("POST", "/stand-in/redeemed-access-codes", JSONObject().put("code", "REDEEMED23456789").toString())
        val activity = signedInGate("eva@example.org")
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { screen.shows("Garvavia DiGA") }
        assertTrue(screen.shows(activity.getString(R.string.diga_selection_title)))

        screen.click(screen.tagged("diga_7"))
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        awaitUntil(20_000) { navController.currentDestination?.id == R.id.accessKeyInputFragment && screen.allTagged("access_key_input").isNotEmpty() }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(7L, arguments.getLong("digaId"))
        assertEquals(-1, arguments.getInt("prescriptionNumber"))
        assertTrue(screen.shows("Garvavia DiGA"))

        // A code of 15 characters is never sent: the action stays off.
        screen.type("access_key_input", "ABCDEFGH2345678")
        awaitUntil(5_000) { screen.allTagged("access_key_action").isNotEmpty() }
        assertFalse(screen.actionEnabled())

        screen.type("access_key_input", "abcdefgh23456789")
        awaitUntil(5_000) { screen.actionEnabled() }
        screen.click(screen.tagged("access_key_action"))
        awaitUntil(20_000) { screen.shows("Dieser Freischaltcode ist ungültig.") }
        assertTrue(screen.shows("Dieser Freischaltcode ist ungültig."))

        // A new entry clears the refusal; the code redeemed before is refused as used.
        screen.type("access_key_input", "redeemed23456789")
        awaitUntil(5_000) { !screen.shows("Dieser Freischaltcode ist ungültig.") && screen.actionEnabled() }
        screen.click(screen.tagged("access_key_action"))
        awaitUntil(20_000) { screen.shows("Dieser Freischaltcode wurde bereits verwendet.") }
        assertTrue(screen.shows("Dieser Freischaltcode wurde bereits verwendet."))

        // The gate holds: no screen behind it was started and the gate itself stays.
        assertEquals(R.id.accessKeyInputFragment, navController.currentDestination?.id)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDiGAListThatCannotBeLoadedShowsTheLoadError() {
        // Not signed on: the licence service refuses to list DiGAs.
        val activity = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java).setup().get()
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { screen.shows(activity.getString(R.string.diga_selection_load_error)) }
        assertNotNull(screen.tagged("diga_selection_error"))
        assertFalse(screen.shows("Garvavia DiGA"))
    }
}

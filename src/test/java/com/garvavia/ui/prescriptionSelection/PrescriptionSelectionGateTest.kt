package com.garvavia.ui.prescriptionSelection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The gate's prescription selection, as the launcher reaches the gate on the program's graph, against the
 * backend stand-in: a DiGA that may be prescribed more than once asks which prescription the code is for,
 * offering the first ones up to the DiGA's prescription limit and beyond them a stepper bounded by it; the
 * pick goes to the access key input as its prescription number, and the gate still holds.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionSelectionGateTest : StandInTestBase() {
    private fun seedDiGA(prescriptionLimit: Int) {
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", JSONArray().put(JSONObject()
            .put("id", 7).put("diga_id", "diga-7").put("diga_name", "Garvavia").put("diga_localized_title", "Garvavia DiGA")
            .put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r")
            .put("prescription_limit", prescriptionLimit))).toString())
    }

    private fun ComposeNodes.shows(text: String) = runCatching { texts() }.getOrDefault(emptyList()).contains(text)

    /** The clickable node that holds [text] (a button's label sits inside the button). */
    private fun ComposeNodes.clickOn(text: String) {
        var node: SemanticsNode? = withText(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    /** Signs on as [email], reaches the gate from the start and picks the seeded DiGA: the prescription selection shows. */
    private fun openPrescriptionSelection(email: String): Pair<VerifyAccessKeyActivity, ComposeNodes> {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", email).put("password", "secret").toString())
        val activity = signedInGate(email)
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { screen.shows("Garvavia DiGA") }
        screen.click(screen.tagged("diga_7"))
        awaitUntil(20_000) { screen.shows(activity.getString(R.string.prescription_selection_header)) }
        assertEquals(R.id.prescriptionSelectionFragment, navController(activity).currentDestination?.id)
        return activity to screen
    }

    private fun navController(activity: VerifyAccessKeyActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun assertAccessKeyInputFor(activity: VerifyAccessKeyActivity, screen: ComposeNodes, prescriptionNumber: Int) {
        val navController = navController(activity)
        awaitUntil(20_000) {
            navController.currentDestination?.id == R.id.accessKeyInputFragment && screen.allTagged("access_key_input").isNotEmpty()
        }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(7L, arguments.getLong("digaId"))
        assertEquals(prescriptionNumber, arguments.getInt("prescriptionNumber"))
        // The gate holds: no screen behind it was started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aListedPrescriptionGoesToTheAccessKeyInputAsItsNumber() {
        seedDiGA(prescriptionLimit = 2)
        val (activity, screen) = openPrescriptionSelection("eva@example.org")
        assertTrue(screen.shows(activity.getString(R.string.prescription_selection_option_1)))
        assertTrue(screen.shows(activity.getString(R.string.prescription_selection_option_2)))
        // A DiGA prescribed at most twice offers neither a third prescription nor more.
        assertFalse(screen.shows(activity.getString(R.string.prescription_selection_option_3)))
        assertFalse(screen.shows(activity.getString(R.string.prescription_selection_option_more)))
        assertEquals(true, screen.withText(activity.getString(R.string.prescription_selection_option_1)).config.getOrNull(SemanticsProperties.Selected))

        screen.clickOn(activity.getString(R.string.prescription_selection_option_2))
        awaitUntil(5_000) {
            screen.withText(activity.getString(R.string.prescription_selection_option_2)).config.getOrNull(SemanticsProperties.Selected) == true
        }
        screen.clickOn(activity.getString(R.string.prescription_selection_action))
        assertAccessKeyInputFor(activity, screen, prescriptionNumber = 2)
    }

    @Test
    fun morePrescriptionsAreCountedFromTheFourthUpToTheDiGAsLimit() {
        seedDiGA(prescriptionLimit = 5)
        val (activity, screen) = openPrescriptionSelection("ida@example.org")
        assertTrue(screen.shows(activity.getString(R.string.prescription_selection_option_3)))
        screen.clickOn(activity.getString(R.string.prescription_selection_option_more))
        awaitUntil(5_000) { screen.allTagged("plus_stepper_button").isNotEmpty() }
        // From 4, one step up reaches the limit of 5, where the stepper goes no higher.
        assertNull(screen.tagged("plus_stepper_button").config.getOrNull(SemanticsProperties.Disabled))
        screen.click(screen.tagged("plus_stepper_button"))
        awaitUntil(5_000) { screen.tagged("plus_stepper_button").config.getOrNull(SemanticsProperties.Disabled) != null }
        screen.clickOn(activity.getString(R.string.prescription_selection_action))
        assertAccessKeyInputFor(activity, screen, prescriptionNumber = 5)
    }
}

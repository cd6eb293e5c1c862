package com.garvavia.digaReprescription

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Under the real application, the re-prescription from settings: the DiGAs the licence service lists, the
 * one tapped asks for its access code, and a code entered is refused (the licence stand-in refuses every
 * code), shown as the invalid code's message.
 */
@RunWith(RobolectricTestRunner::class)
class RePrescriptionGraphTest : StandInTestBase() {
    @Test
    fun aDiGAPickedInSettingsAsksForItsCodeWhichTheLicenceServiceRefuses() {
        val digas = JSONArray()
        for (id in listOf(7, 8)) digas.put(JSONObject().put("id", id).put("diga_id", "diga-$id").put("diga_name", "Garvavia")
            .put("diga_localized_title", "DiGA $id").put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r$id"))
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", digas).toString())
        SignedInPatient(standIn, "represcription@example.org")
        val activity = signedInMainScreen("represcription@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        navController.navigate(R.id.action_settingsFragment_to_rePrescriptionFlow)
        val screen = ComposeNodes(activity.window.decorView)

        until { "DiGA 8" in screen.texts() }
        screen.click(screen.tagged("diga_8"))
        until { navController.currentDestination?.id == R.id.accessCodeFragment && "DiGA 8" in screen.texts() }
        screen.type("access_code_input", "abcdefgh23456789")
        until { SemanticsProperties.Disabled !in screen.tagged("access_code_redeem").config }
        screen.click(screen.tagged("access_code_redeem"))

        val invalid = activity.getString(R.string.dtx_access_key_error_invalid_onboarding)
        until { invalid in screen.texts() }
        assertEquals(R.id.accessCodeFragment, navController.currentDestination?.id)
    }
}

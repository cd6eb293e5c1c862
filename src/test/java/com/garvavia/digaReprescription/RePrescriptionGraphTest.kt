package com.garvavia.digaReprescription

import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Under the real application, the re-prescription from settings: the DiGAs the licence service lists, the
 * one tapped asks for its access code (the selection stays below it), and a code entered is refused (the
 * licence stand-in refuses every code), shown as the invalid code's message.
 */
@RunWith(RobolectricTestRunner::class)
class RePrescriptionGraphTest : StandInTestBase() {
    @Test
    fun aDiGAPickedInSettingsAsksForItsCodeWhichTheLicenceServiceRefuses() {
        val flow = openRePrescription("represcription@example.org", 7, 8)
        val (activity, navController, screen) = Triple(flow.activity, flow.navController, flow.screen)

        until { "DiGA 8" in screen.texts() && "DiGA 7" in screen.texts() }
        assertEquals(R.id.diGASelectionFragment, navController.currentDestination?.id)
        screen.click(screen.tagged("diga_8"))
        until { navController.currentDestination?.id == R.id.accessCodeFragment && "DiGA 8" in screen.texts() }
        @Suppress("DEPRECATION")
        assertEquals(DiGAUi(8, "DiGA 8", "Weight", "https://example.org/b.png", "https://example.org/r8"),
            navController.currentBackStackEntry!!.arguments!!.getParcelable<DiGAUi>("DiGA"))
        assertEquals(R.id.diGASelectionFragment, navController.previousBackStackEntry?.destination?.id)
        screen.type("access_code_input", "abcdefgh23456789")
        until { SemanticsProperties.Disabled !in screen.tagged("access_code_redeem").config }
        screen.click(screen.tagged("access_code_redeem"))

        val invalid = activity.getString(R.string.dtx_access_key_error_invalid_onboarding)
        until { invalid in screen.texts() }
        assertEquals(R.id.accessCodeFragment, navController.currentDestination?.id)
    }
}

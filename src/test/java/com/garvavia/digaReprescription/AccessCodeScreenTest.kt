package com.garvavia.digaReprescription

import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The re-prescription's access code screen under the real application, against the backend stand-in, whose
 * licence service accepts no code: a single DiGA listed skips the selection for its access code; a code of
 * the wrong length leaves the redeem button off; a typed 16-character code is sent and its refusal shows
 * under the field as the invalid-code message; a code the licence service holds as redeemed shows as
 * already used; the success screen never comes.
 */
@RunWith(RobolectricTestRunner::class)
class AccessCodeScreenTest : StandInTestBase() {
    @Test
    fun aSingleDiGAsCodeIsRefusedAsInvalidOrAsAlreadyUsed() {
        standIn.call("POST", "/stand-in/redeemed-access-codes", JSONObject().put("code", "REDEEMED23456789").toString())
        val flow = openRePrescription("single@example.org", 7)
        val (activity, navController, screen) = Triple(flow.activity, flow.navController, flow.screen)
        until { navController.currentDestination?.id == R.id.accessCodeFragment && "DiGA 7" in screen.texts() }
        @Suppress("DEPRECATION")
        assertEquals(7L, navController.currentBackStackEntry!!.arguments!!.getParcelable<DiGAUi>("DiGA")!!.id)
        assertTrue(navController.previousBackStackEntry?.destination?.id != R.id.diGASelectionFragment)

        fun redeemEnabled() = SemanticsProperties.Disabled !in screen.tagged("access_code_redeem").config
        assertFalse(redeemEnabled())
        screen.type("access_code_input", "ABCDEFGH2345678")
        ShadowLooper.idleMainLooper()
        assertFalse("a 15-character code could be redeemed", redeemEnabled())

        val invalid = activity.getString(R.string.dtx_access_key_error_invalid_onboarding)
        screen.type("access_code_input", "abcdefgh23456789")
        until { redeemEnabled() }
        screen.click(screen.tagged("access_code_redeem"))
        until { invalid in screen.texts() }
        assertEquals(invalid, screen.texts().single { it == invalid })

        val used = activity.getString(R.string.diga_code_redemption_error_duplicate)
        screen.type("access_code_input", "redeemed23456789")
        until { redeemEnabled() }
        screen.click(screen.tagged("access_code_redeem"))
        until { used in screen.texts() }
        assertEquals(R.id.accessCodeFragment, navController.currentDestination?.id)
    }
}

package com.garvavia.digaReprescription

import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The re-prescription's DiGA selection, as the settings open it under the real application: none listed
 * by the licence service shows the message with its "my DiGAs" button, and the selection stays.
 * (Several listed, and the tapped one's access code: RePrescriptionGraphTest; one alone: AccessCodeScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
class RePrescriptionDiGASelectionTest : StandInTestBase() {
    @Test
    fun noDiGAShowsTheMessageWithItsMyDiGAsButton() {
        val flow = openRePrescription("none@example.org")
        val message = flow.activity.getString(R.string.diga_represcription_selection_empty)
        until { message in flow.screen.texts() }
        assertTrue(flow.activity.getString(R.string.diga_represcription_selection_my_digas) in flow.screen.texts())
        assertEquals(R.id.diGASelectionFragment, flow.navController.currentDestination?.id)
    }
}

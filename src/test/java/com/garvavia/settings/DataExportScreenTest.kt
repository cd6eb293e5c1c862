package com.garvavia.settings

import com.garvavia.diga.R
import com.garvavia.feature.data_export.DataExportFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The data export screen opened from the settings' entry, its view model from Koin as the fragment takes it: a request
 * the backend can't take keeps the form and shows the generic error. (The request that reaches the backend:
 * SettingsScreensGraphTest.)
 */
@RunWith(RobolectricTestRunner::class)
class DataExportScreenTest : StandInTestBase() {
    @Test
    fun aRefusedRequestKeepsTheFormAndShowsTheGenericError() {
        SignedInPatient(standIn, "export.refused@example.org")
        val activity = signedInMainScreen("export.refused@example.org")
        activity.cameToTheForeground()
        activity.openSettings()
        activity.tapSettingsEntry("dataExport")
        val screen = activity.shown<DataExportFragment>()
        until { screen.nodes().tagged("exportDataButton").isNotEmpty() }
        val toasts = ShadowToast.shownToastCount()

        // The backend is gone: the request fails.
        standIn.close()
        screen.nodes().tagged("exportDataButton").single().click()
        until { ShadowToast.shownToastCount() > toasts }
        assertEquals(screen.getString(R.string.error_generic_message), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.nodes().tagged("exportRequested").isEmpty())
        assertTrue(screen.nodes().tagged("exportDataButton").isNotEmpty())
    }
}

/*
 * Checks both ways into the doctor report and back out of each screen, using the app's
 * NavController for the destinations. The first visit finds no report, so only generate_report is
 * offered. Tapping it opens the display screen with the GENERATE_NEW action, and the test waits
 * for the PDF. Once that report exists, a second visit shows a latest_report entry with a
 * created-on date. Tapping it opens the display screen with DISPLAY_EXISTING. Back is taken once
 * by the system dispatcher and otherwise by the top bar, and each step waits for the destination
 * it should reach.
 */
package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.feature.doctor_report.DoctorReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The doctor report from the settings' entry: without a report only a new one is offered, and asking opens the report
 * to be made; once made, the report screen shows the kept one's date and a tap opens it. Back, the system's or the top
 * bar's, leaves each screen.
 */
@RunWith(RobolectricTestRunner::class)
class DoctorReportScreenTest : StandInTestBase() {
    /**
     * Set inside the test before reportAsked or systemBack is called; both read these fields.
     */
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /**
     * Reads the "action" argument the display screen was opened with, from the current back stack
     * entry. The !! throws if there is no entry or it has no arguments.
     */
    private fun reportAsked() = navController.currentBackStackEntry!!.arguments!!.getSerializable("action")

    /** The top bar's back: its button without a text or a tag. */
    private fun Fragment.topBarBack() = nodes().first { node ->
        SemanticsActions.OnClick in node.config && node.all().none { SemanticsProperties.Text in it.config || SemanticsProperties.TestTag in it.config }
    }

    /**
     * Goes through the activity's dispatcher, the same path a system back press takes, so
     * registered callbacks and the navigation host handle it.
     */
    private fun systemBack() = activity.onBackPressedDispatcher.onBackPressed()

    @Test
    fun aReportIsAskedForThenTheKeptOneShowsItsDateAndBackLeavesEachScreen() {
        SignedInPatient(standIn, "report.screen@example.org")
        activity = signedInMainScreen("report.screen@example.org")
        activity.cameToTheForeground()
        navController = activity.openSettings()
        activity.tapSettingsEntry("doctorsReport")
        val empty = activity.shown<DoctorReportFragment>()
        // laidOutTexts lays the compose content out before reading, so the no-report title counts
        // only once it is really placed.
        until { empty.laidOutTexts().contains(empty.getString(R.string.doctors_report_no_report_title)) }
        // No report has been made yet, so the entry for the kept one must be absent.
        assertTrue(empty.nodes().tagged("latest_report").isEmpty())

        empty.nodes().tagged("generate_report").single().click()
        val made = activity.shown<DisplayDoctorsReportFragment>()
        // Asking from the empty state passes GENERATE_NEW as the display screen's navigation
        // argument.
        assertEquals(DoctorsReportAction.GENERATE_NEW, reportAsked())
        until { made.nodes().tagged("reportPdf").isNotEmpty() }
        made.topBarBack().click()
        // Top-bar back from the display screen returns to the report overview, not to the
        // settings.
        until { navController.currentDestination?.id == R.id.doctorReportFragment }
        systemBack()
        // A second back, through the system dispatcher, pops the overview and lands on the
        // settings.
        until { navController.currentDestination?.id == R.id.settingsFragment }

        // Opened again, the report screen shows the kept report's date; a tap opens it.
        activity.tapSettingsEntry("doctorsReport")
        val kept = activity.shown<DoctorReportFragment>()
        // The laidOutTexts result is discarded; it is called only so the content is laid out
        // before the nodes are searched for latest_report.
        until { kept.laidOutTexts().let { kept.nodes().tagged("latest_report").isNotEmpty() } }
        val createdOn = kept.getString(R.string.doctors_report_created_on_date)
        // The kept entry's text starts with the localised created-on label and holds the current
        // year, because the report was made earlier in this test.
        assertTrue(kept.nodes().texts().any { it.startsWith(createdOn) && it.contains("${LocalDate.now().year}") })
        kept.nodes().tagged("latest_report").single().click()
        val shown = activity.shown<DisplayDoctorsReportFragment>()
        // Opening the kept report passes DISPLAY_EXISTING instead of GENERATE_NEW.
        assertEquals(DoctorsReportAction.DISPLAY_EXISTING, reportAsked())
        until { shown.nodes().tagged("reportPdf").isNotEmpty() }
        shown.topBarBack().click()
        // The destination id alone can already name the overview while the display fragment is
        // still the one shown, so the shown fragment's type is checked too.
        until { navController.currentDestination?.id == R.id.doctorReportFragment && activity.shown<Fragment>() is DoctorReportFragment }
        activity.shown<DoctorReportFragment>().topBarBack().click()
        until { navController.currentDestination?.id == R.id.settingsFragment }
        // Leaving both report screens must pop back to the settings, not close the activity.
        assertFalse(activity.isFinishing)
    }
}

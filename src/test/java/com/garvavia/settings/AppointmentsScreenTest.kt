package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavController
import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.appointments.ui.list.AppointmentsFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The appointments screen (AppointmentsFragment) from the settings' entry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsScreenTest : StandInTestBase() {
    private val now = LocalDateTime.now().withNano(0)
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /**
     * Gives a local time the system zone's offset and renders it as an offset date-time string,
     * the form startDateTime is sent in.
     */
    private fun at(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()

    private fun appointmentsOf(email: String): AppointmentsFragment {
        activity = signedInMainScreen(email)
        activity.cameToTheForeground()
        // openSettings returns the NavController whose destination the back checks read.
        navController = activity.openSettings()
        activity.tapSettingsEntry("appointments")
        return activity.shown()
    }

    private fun systemBack() = activity.onBackPressedDispatcher.onBackPressed()

    @Test
    fun thePatientsAppointmentsAreListedByKindAndATapOpensItsDetailsAndBackLeavesTheList() {
        val patient = SignedInPatient(standIn, "appointments.list@example.org")
        // The appointments are sent with the later one first, so the order on screen comes from
        // the app, not from the input.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/appointments", """[
            {"startDateTime":"${at(now.plusDays(3))}","eventType":"APPOINTMENT_PHONE_CALL","durationMinutes":30,"coachFirstName":"Ana","coachLastName":"Roth"},
            {"startDateTime":"${at(now.plusDays(1))}","eventType":"APPOINTMENT_IN_PERSON","durationMinutes":45,"coachFirstName":"Ben","coachLastName":"Kurz"}
        ]""")
        val list = appointmentsOf("appointments.list@example.org")

        // Laid out first: the rows of a list that arrived later are in the semantics once compose has laid them out.
        until { list.laidOutTexts().isNotEmpty() && list.nodes().tagged("appointment_row").size == 2 }
        // Each row's texts are gathered from all its descendant nodes; the first of them is the
        // row's title.
        val rows = list.nodes().tagged("appointment_row").map { it.all().texts() }
        // Soonest first, each titled by its kind: Ben's visit tomorrow, then Ana's call.
        assertEquals(list.getString(R.string.appointments_type_face_to_face), rows[0].first())
        assertTrue("Ben Kurz" in rows[0])
        assertEquals(list.getString(R.string.appointments_type_phone_call), rows[1].first())
        assertTrue("Ana Roth" in rows[1])

        // Row 1 is the phone call three days ahead.
        list.nodes().tagged("appointment_row")[1].click()
        activity.shown<AppointmentDetailsFragment>()
        // The details receive the appointment as the Parcelable argument "appointment" on the
        // current back-stack entry; its coach is the full name.
        assertEquals("Ana Roth", navController.currentBackStackEntry!!.arguments!!.getParcelable<Appointment>("appointment")!!.coach)

        // Back leaves the details for the list, and the list for the settings.
        systemBack()
        // Navigation settles after the back press, so the destination is polled.
        until { navController.currentDestination?.id == R.id.appointmentsFragment }
        systemBack()
        until { navController.currentDestination?.id == R.id.settingsFragment }
        // Reopening the entry loads the list anew, which is then closed with the top bar instead.
        activity.tapSettingsEntry("appointments")
        val again = activity.shown<AppointmentsFragment>()
        until { again.laidOutTexts().isNotEmpty() && again.nodes().tagged("appointment_row").size == 2 }
        // The top bar's back: its button without a text.
        again.nodes().first { node -> SemanticsActions.OnClick in node.config && node.all().none { SemanticsProperties.Text in it.config } }.click()
        until { navController.currentDestination?.id == R.id.settingsFragment }
        // The top bar's back pops to settings without finishing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun noAppointmentsShowsTheEmptyStateAndAFailedLoadTheErrorState() {
        // An account with no appointments at all.
        SignedInPatient(standIn, "appointments.none@example.org")
        val empty = appointmentsOf("appointments.none@example.org")
        until { empty.nodes().tagged("emptyState").isNotEmpty() }
        assertTrue(empty.nodes().tagged("appointment_row").isEmpty())

        // The backend is gone (a new stand-in serves the tests after): the list opened again fails to load.
        standIn.close()
        standIn = BackendStandIn()
        systemBack()
        activity.tapSettingsEntry("appointments")
        until { (activity.shown<AppointmentsFragment>()).nodes().tagged("errorState").isNotEmpty() }
    }
}

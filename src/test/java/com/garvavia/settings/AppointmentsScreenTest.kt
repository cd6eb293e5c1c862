package com.garvavia.settings

import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.ui.list.AppointmentsFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppointmentMapper
import unnamed.AppointmentRepository
import unnamed.AppointmentsViewModel
import unnamed.TimberLogger

/** The appointments screen (AppointmentsFragment) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val now = LocalDateTime.now().withNano(0)

    @After
    fun stop() = standIn.close()

    private fun at(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()

    private fun appointmentsScreen() = show(AppointmentsFragment()) {
        AppointmentsViewModel(TimberLogger(), Dispatchers.Unconfined,
            AppointmentRepository(patient.api(), AppointmentMapper(TimberLogger()), Dispatchers.IO) { now })
    }

    @Test
    fun thePatientsAppointmentsAreListedAndATapOpensItsDetails() {
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/appointments", """[
            {"startDateTime":"${at(now.plusDays(3))}","eventType":"APPOINTMENT_PHONE_CALL","durationMinutes":30,"coachFirstName":"Ana","coachLastName":"Roth"},
            {"startDateTime":"${at(now.plusDays(1))}","eventType":"APPOINTMENT_IN_PERSON","durationMinutes":45,"coachFirstName":"Ben","coachLastName":"Kurz"}
        ]""")
        val fragment = appointmentsScreen()
        val navController = fragment.navigatedTo(R.id.appointmentsFragment)

        // Laid out first: the rows of a list that arrived later are in the semantics once compose has laid them out.
        waitFor { fragment.laidOutTexts().isNotEmpty() && fragment.nodes().tagged("appointment_row").size == 2 }
        val rows = fragment.nodes().tagged("appointment_row")
        // Soonest first: Ben's visit tomorrow, then Ana's call.
        assertTrue(rows[0].all().texts().contains("Ben Kurz"))
        assertTrue(rows[1].all().texts().contains("Ana Roth"))

        rows[1].click()
        waitFor { navController.currentDestination?.id == R.id.appointmentDetailsFragment }
        val opened = navController.currentBackStackEntry!!.arguments!!.getParcelable<Appointment>("appointment")!!
        assertEquals("Ana Roth", opened.coach)
    }

    @Test
    fun noAppointmentsShowsTheEmptyStateAndAFailedLoadTheErrorState() {
        val empty = appointmentsScreen()
        waitFor { empty.nodes().tagged("emptyState").isNotEmpty() }
        assertTrue(empty.nodes().tagged("appointment_row").isEmpty())

        standIn.close()
        val failed = appointmentsScreen()
        waitFor { failed.nodes().tagged("errorState").isNotEmpty() }
    }
}

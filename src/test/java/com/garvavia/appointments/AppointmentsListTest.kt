package com.garvavia.appointments

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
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
import unnamed.AppModule
import unnamed.AppointmentMapper
import unnamed.AppointmentRepository
import unnamed.AppointmentType
import unnamed.AppointmentsUiState
import unnamed.AppointmentsViewModel
import unnamed.ErrorState
import unnamed.StateValue
import unnamed.TimberLogger
import unnamed.UpdateSuccess

/** The appointments list: the patient's appointments not yet over, soonest first, through the view model. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsListTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val now = LocalDateTime.of(2026, 12, 15, 10, 0)

    @After
    fun stop() = standIn.close()

    /**
     * Gives a local time its offset in the default zone, the same zone the assertions rely on when
     * they compare against times derived from now.
     */
    private fun at(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()

    /**
     * The trailing lambda always returns the fixed now, so the split between open and past
     * appointments is computed against it, not the machine's clock.
     */
    private fun viewModel() = AppointmentsViewModel(
        TimberLogger(), Dispatchers.Unconfined,
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule).let { graph ->
            AppointmentRepository(patient.api(), AppointmentMapper(TimberLogger()), Dispatchers.IO,
                graph.createDateFormatter(), graph.createDataStorage(), graph.getRepository(), graph.inMemoryStoreProvider.get()) { now }
        },
    )

    /** The state once the load is over: loaded or failed. */
    private fun AppointmentsViewModel.settled(): StateValue<AppointmentsUiState> {
        // Polls every 20 ms for up to 10 s. On timeout it returns whatever state is current, so
        // the caller's status assertion fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value.status.let { it !is UpdateSuccess && it !is ErrorState } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        return state.value
    }

    @Test
    fun openAppointmentsAreListedSoonestFirstAndPastOnesLeftOut() {
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/appointments", """[
            {"startDateTime":"${at(now.plusDays(3))}","eventType":"APPOINTMENT_PHONE_CALL","durationMinutes":30,"coachFirstName":"Ana","coachLastName":"Roth"},
            {"startDateTime":"${at(now.minusDays(1))}","eventType":"APPOINTMENT_IN_PERSON","durationMinutes":45},
            {"startDateTime":"${at(now.minusMinutes(20))}","eventType":"APPOINTMENT_VIDEO_CALL","durationMinutes":30,"videoCallUrl":"https://video.example/1"}
        ]""")
        val state = viewModel().settled()
        assertTrue(state.status is UpdateSuccess)
        // The call that began 20 minutes ago still runs; yesterday's visit is over.
        assertEquals(listOf(AppointmentType.APPOINTMENT_VIDEO_CALL, AppointmentType.APPOINTMENT_PHONE_CALL),
            state.data.openAppointments.map { it.type })
        assertEquals(listOf(now.minusMinutes(20), now.plusDays(3)), state.data.openAppointments.map { it.time })
        assertEquals("Ana Roth", state.data.openAppointments[1].coach)
        assertEquals(false, state.data.isEmpty)
    }

    @Test
    fun noAppointmentsIsAnEmptySuccessAndAFailedCallAnError() {
        val empty = viewModel().settled()
        assertTrue(empty.status is UpdateSuccess)
        assertEquals(true, empty.data.isEmpty)

        standIn.close()
        assertTrue(viewModel().settled().status is ErrorState)
    }
}

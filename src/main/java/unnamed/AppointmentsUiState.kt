package unnamed

import com.garvavia.appointments.model.Appointment
import kotlinx.coroutines.flow.MutableSharedFlow

/** The appointments list: the patient's open appointments, and whether there are none. */
data class AppointmentsUiState(
    val openAppointments: List<Appointment> = emptyList(),
    val isEmpty: Boolean = false,
)

/** The list's navigation events: one slot, so a click can hand its event on without suspending. */
fun liveEventsTransmitter() = MutableSharedFlow<AppointmentNavigation>(extraBufferCapacity = 1)

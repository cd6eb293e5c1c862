/*
 * Closed set of navigation events: go back, or open the details of one appointment.
 */
package unnamed

import com.garvavia.appointments.model.Appointment

sealed interface AppointmentNavigation {
    data object GoBack : AppointmentNavigation
    data class NavigateToAppointmentDetails(val appointment: Appointment) : AppointmentNavigation
}

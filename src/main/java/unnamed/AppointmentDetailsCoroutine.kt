/*
 * Passes the given fragment to AppointmentDetailsFragment.observeAppointment from a suspending
 * context.
 */
package unnamed

import com.garvavia.appointments.ui.details.AppointmentDetailsFragment

suspend fun AppointmentDetailsCoroutine(fragment: AppointmentDetailsFragment) {
    AppointmentDetailsFragment.observeAppointment(fragment)
}

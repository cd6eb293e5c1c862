/*
 * A click handler for an appointment row that sends a request to open that appointment's details
 * to the fragment's view model.
 */
package com.garvavia.appointments.ui.list

import com.garvavia.appointments.model.Appointment
import unnamed.AppointmentNavigation
import unnamed.events

class AppointmentClickListener(val fragment: AppointmentsFragment) : (Appointment) -> Unit {
    override fun invoke(appointment: Appointment) {
        fragment.viewModel.events.tryEmit(AppointmentNavigation.NavigateToAppointmentDetails(appointment))
    }
}

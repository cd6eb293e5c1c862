package com.garvavia.appointments.ui.list

import com.garvavia.appointments.model.Appointment
import unnamed.NavigateToAppointmentDetailsFragment

/** The appointments list's way on, as the navigation graph (main_navigation) has it. */
object AppointmentsFragmentDirections {
    fun actionAppointmentsToDetails(appointment: Appointment) = NavigateToAppointmentDetailsFragment(appointment)
}

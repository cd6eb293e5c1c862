package unnamed

import com.garvavia.appointments.model.AppointmentResponse

/**
 * A single GET call. Its outcome comes back wrapped in ResultWrapper rather than as a bare list.
 */
interface AppointmentApi {
    @HttpGet("/rest/mobile-api/v5/patient-appointments.json")
    suspend fun getPatientAppointments(): ResultWrapper<List<AppointmentResponse>>
}

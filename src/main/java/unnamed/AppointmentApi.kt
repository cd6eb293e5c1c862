package unnamed

import com.garvavia.appointments.model.AppointmentResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * A single GET call. Its outcome comes back wrapped in Response rather than as a bare list.
 */
interface AppointmentApi {
    @GET("/rest/mobile-api/v5/patient-appointments.json")
    suspend fun getPatientAppointments(): Response<List<AppointmentResponse>>
}

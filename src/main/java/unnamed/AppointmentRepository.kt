package unnamed

import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.model.AppointmentResponse
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** What the appointments list needs: the patient's open appointments. */
typealias AppointmentsDependencies = AppointmentRepository

/**
 * The patient's appointments from the backend. Open ones are those not yet over (start plus
 * duration after [now]), soonest first. The booking reminder (callBookingReminder) reads the
 * clock, the user's storage and profile, and the app's in-memory store.
 */
class AppointmentRepository(
    private val api: AppointmentApi,
    private val mapper: AppointmentMapper,
    val dispatcher: CoroutineDispatcher,
    val clock: DateTimeHelper,
    val userDataStorage: PreferencesRepository,
    val profileRepository: FeaturesConfigRepository,
    val inMemoryDataStorage: InMemoryDataStorage,
    private val now: () -> LocalDateTime = LocalDateTime::now,
) {
    suspend fun openAppointments(): List<Appointment> = withContext(dispatcher) {
        val result = api.getPatientAppointments()
        if (!result.response.isSuccessful()) {
            throw HttpException(result.response)
        }
        val current = now()
        result.body().orEmpty()
            .mapNotNull { response -> mapper.map(response)?.let { it to response.durationMinutes } }
            .filter { (appointment, minutes) -> appointment.time.plusMinutes(minutes.toLong()).isAfter(current) }
            .map { it.first }
            .sortedBy { it.time }
    }
}

/** Turns the backend's appointment into the app's; one whose start can't be read is logged and left out. */
class AppointmentMapper(private val logger: TimberLogger) {
    fun map(response: AppointmentResponse): Appointment? {
        val start = try {
            OffsetDateTime.parse(response.startDateTime).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: DateTimeParseException) {
            logger.logError(e)
            return null
        }
        val type = AppointmentType.entries.firstOrNull { it.name == response.eventType } ?: AppointmentType.UNKNOWN
        return Appointment(
            type = type,
            // No title of its own: the row shows the type's text.
            title = "",
            description = "",
            time = start,
            coach = listOfNotNull(response.coachFirstName, response.coachLastName).joinToString(" "),
            locationName = response.locationName.orEmpty(),
            street = response.street.orEmpty(),
            city = response.city.orEmpty(),
            zipCode = response.zipCode.orEmpty(),
            videoCallUrl = response.videoCallUrl.orEmpty(),
            schedulerUrl = response.schedulerUrl.orEmpty(),
        )
    }
}

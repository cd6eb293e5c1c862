/*
 * Holds one appointment's type, start, length in minutes, coach name, address fields, video-call
 * link and scheduler link.
 */
package unnamed

data class AppointmentData(
    val type: AppointmentType,
    val startDateTime: DateTimeValue,
    val durationMinutes: Int,

    val coachFirstName: String,
    val coachLastName: String,
    val locationName: String,
    val street: String,
    val city: String,
    val zipCode: String,

    val videoCallUrl: String,

    val schedulerUrl: String,
)

/*
 * Holds one appointment's details as values; time and coach are required, while address parts,
 * URLs and cancellation text may be null.
 */
package unnamed

data class AppointmentDetailsViewState(
    val time: String,
    val coach: String,
    val locationName: String?,
    val street: String?,
    val city: String?,
    val zipCode: String?,
    val videoCallUrl: String?,
    val videoCallDisabled: Boolean,
    val schedulerUrl: String?,
    val isVideoCall: Boolean,
    val appointmentType: Int,
    val cancellationText: Int?,
)

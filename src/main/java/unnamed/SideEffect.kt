/*
 * Lists the side effects the program can raise, each carrying its own data.
 */
package unnamed

/**
 * Each subtype fixes both flags. Only ConnectHealthTracker and DoctorReport are blocking, and only
 * BookAppointment and EndOfProgram are persistent.
 */
sealed class SideEffect(val isBlocking: Boolean, val isPersistent: Boolean) {
    data class BookAppointment(val schedulerUrl: String) : SideEffect(false, true)
    data object ConnectHealthTracker : SideEffect(true, false)
    data class DoctorReport(val isHalfTime: Boolean = true) : SideEffect(true, false)
    data class EndOfProgram(
        val remainingProgrammeEndDays: Int,
        val hasRePrescribed: Boolean
    ) : SideEffect(false, true)

    data object RemindUserToSendMessage : SideEffect(false, false)
    data class Survey(val surveyUrl: String) : SideEffect(false, false)
    data class VideoCall(
        val startDate: String,
        val endDate: String,
        val meetingGuestRoomUrl: String
    ) : SideEffect(false, false)
    data object WhatsNewFeature : SideEffect(false, false)
}

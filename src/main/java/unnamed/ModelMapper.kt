/*
 * Converts a banner state into the matching side effect, or into null for an empty banner.
 */
package unnamed

import kotlin.coroutines.Continuation

class ModelMapper {

    fun toModel(v: Continuation<*>, o: Any?): Any? {
        // The cast throws ClassCastException for anything that is not a BannerState. RePrescribed
        // and EndOfProgram both become EndOfProgram and differ only in hasRePrescribed, while the
        // other cases copy their fields across unchanged.
        return when (val nq1 = o as BannerState) {
            is BannerItem.EmptyBanner -> null
            BannerItem.ConnectHealthTracker -> SideEffect.ConnectHealthTracker
            BannerItem.RemindUserToSendMessage -> SideEffect.RemindUserToSendMessage
            is BannerItem.RePrescribed -> SideEffect.EndOfProgram(remainingProgrammeEndDays = nq1.remainingProgrammeEndDays, hasRePrescribed = true)
            is BannerItem.BookAppointment -> SideEffect.BookAppointment(schedulerUrl = nq1.schedulerUrl)
            is BannerItem.DoctorReport -> SideEffect.DoctorReport(isHalfTime = nq1.isHalfTime)
            is BannerItem.EndOfProgram -> SideEffect.EndOfProgram(remainingProgrammeEndDays = nq1.remainingProgrammeEndDays, hasRePrescribed = false)
            is BannerItem.Survey -> SideEffect.Survey(surveyUrl = nq1.surveyUrl)
            is BannerItem.VideoCall -> SideEffect.VideoCall(startDate = nq1.startDate, endDate = nq1.endDate, meetingGuestRoomUrl = nq1.meetingGuestRoomUrl)
        }
    }
}

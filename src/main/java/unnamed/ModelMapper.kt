package unnamed

import kotlin.coroutines.Continuation

class ModelMapper {

    /**
     * Maps a banner state to its side effect, with an empty banner giving null. A value of o that
     * is not a BannerState makes the cast throw.
     */
    fun toModel(v: Continuation<*>, o: Any?): Any? {
        return when (val nq1 = o as BannerState) {
            is BannerState.EmptyBanner -> null
            BannerState.ConnectHealthTracker -> SideEffect.ConnectHealthTracker
            BannerState.RemindUserToSendMessage -> SideEffect.RemindUserToSendMessage
            is BannerState.RePrescribed -> SideEffect.EndOfProgram(remainingProgrammeEndDays = nq1.remainingProgrammeEndDays, shouldRePrescribe = true)
            is BannerState.BookAppointment -> SideEffect.BookAppointment(schedulerUrl = nq1.schedulerUrl)
            is BannerState.DoctorReport -> SideEffect.DoctorReport(isHalfTime = nq1.isHalfTime)
            is BannerState.EndOfProgram -> SideEffect.EndOfProgram(remainingProgrammeEndDays = nq1.remainingProgrammeEndDays, shouldRePrescribe = false)
            is BannerState.Survey -> SideEffect.Survey(surveyUrl = nq1.surveyUrl)
            is BannerState.VideoCall -> SideEffect.VideoCall(startDate = nq1.startDate, endDate = nq1.endDate, meetingGuestRoomUrl = nq1.meetingGuestRoomUrl)
        }
    }
}

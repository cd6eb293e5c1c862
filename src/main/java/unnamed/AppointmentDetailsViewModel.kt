/*
 * Turns one appointment from the saved navigation arguments into a fixed details screen. All view
 * data is worked out once in init: the formatted time, the address, the cancellation note for the
 * user's tenant, and whether the video call can be joined yet. The two button handlers read that
 * state and send an outside link on effectFlow.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.garvavia.appointments.model.Appointment
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import java.time.temporal.ChronoUnit

class AppointmentDetailsViewModel(
    private val appScope: TimberLogger,
    savedStateHandle: SavedStateHandle,
    userDataStorage: PreferencesRepository,
    private val preferences: CoroutineDispatcher,
    private val clock: DateTimeHelper,
) : BaseViewModel<AppointmentDetailsViewState>(appScope) {

    private val uiState = Channel<AppointmentDetailsViewState>()

    init {
        // Construction fails at once when the "appointment" argument is absent, so every later
        // step can assume an appointment exists.
        val appointment = savedStateHandle.get<Appointment>("appointment")
            ?: throw IllegalStateException("No appointment argument passed to ViewModel")

        val iconId = appointment.type.stringId
        val videoCallUrl = getVideoCallUrl(appointment)
        val regionId = userDataStorage.tenant

        // A negative tenant id, or any tenant other than CH, DE, FR and UK, leaves
        // cancellationText null.
        val moreInfoId = when {
            regionId < 0 -> null
            regionId == TenantRegion.CH.tenantId -> R.string.appointments_cancellation_ch
            regionId == TenantRegion.DE.tenantId -> R.string.appointments_cancellation_de
            regionId == TenantRegion.FR.tenantId -> R.string.appointments_cancellation_fr
            regionId == TenantRegion.UK.tenantId -> R.string.appointments_cancellation_uk
            else -> null
        }



        val isVideoCall = appointment.type == AppointmentType.APPOINTMENT_VIDEO_CALL
        // A video appointment with no usable link yet (too early, or an empty link) is still shown
        // as a video call, but disabled.
        val disableVideoCall = isVideoCall && videoCallUrl == null

        val state = AppointmentDetailsViewState(
            time = appointment.time.format(detailsDateFormat),
            coach = appointment.coach,
            locationName = appointment.locationName,
            street = appointment.street,
            city = appointment.city,
            zipCode = appointment.zipCode,
            videoCallUrl = videoCallUrl,
            videoCallDisabled = disableVideoCall,
            schedulerUrl = appointment.schedulerUrl,
            isVideoCall = isVideoCall,
            appointmentType = iconId,
            cancellationText = moreInfoId,
        )

        this.state = StateFactory.createState(
            StateValue(
                data = state,
                status = EmptyValues,
            )
        )
    }

    private fun getVideoCallUrl(appointment: Appointment) =
        if (appointment.type == AppointmentType.APPOINTMENT_VIDEO_CALL) {
            val secondsUntilAppointment = ChronoUnit.SECONDS.between(
                clock.currentLocalDateTime(),
                appointment.time
            )

            // The link is offered only from 900 seconds before the start. For an appointment at
            // 10:00 with the clock at 9:50, the count is 600, so the URL is returned; at 9:40 it
            // is 1200, so the result is null. After the start the count is negative, which still
            // passes.
            if (secondsUntilAppointment <= 15 * 60)
                appointment.videoCallUrl.ifEmpty { null } else null
        } else null

    /** The links the screen opens outside the app. */
    val effectFlow: EventChannel<ExternalNavigationEffect> = ChannelFactory.createDropOldestChannel()

    val resultFlow get() = state

    /** The video call opens in the app that takes its link (the meeting's app or the browser). */
    fun onJoinVideoCallButtonPressed() {
        state.value.data.videoCallUrl?.let { effectFlow.trySend(OpenInExternalApp(it)) }
    }

    /** The coach's scheduler, where the appointment is moved or cancelled, in a custom tab. */
    fun onManageAppointmentButtonPressed() {
        state.value.data.schedulerUrl?.takeIf { it.isNotEmpty() }?.let { effectFlow.trySend(OpenInCustomTab(it)) }
    }
}

/**
 * Day.month.year, then the time in 24-hour form.
 */
private val detailsDateFormat = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")

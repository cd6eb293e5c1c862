package unnamed

import androidx.lifecycle.SavedStateHandle
import com.garvavia.appointments.model.Appointment
import com.garvavia.diga.R
import kotlinx.coroutines.channels.Channel
import java.time.temporal.ChronoUnit

class AppointmentDetailsViewModel(
    private val appScope: TimberLogger,
    savedStateHandle: SavedStateHandle,
    userDataStorage: PreferencesRepository,
    private val resources: ScreenDependencies3,
    private val preferences: AnalyticsSink,
    private val clock: Clock2,
) : BaseViewModel<AppointmentDetailsViewState>(appScope) {

    private val uiState = Channel<AppointmentDetailsViewState>()

    init {
        // This argument is required; without it the ViewModel cannot be constructed and throws
        // IllegalStateException.
        val appointment = savedStateHandle.get<Appointment>("appointment")
            ?: throw IllegalStateException("No appointment argument passed to ViewModel")

        val iconId = appointment.type.stringId
        val videoCallUrl = getVideoCallUrl(appointment)
        val regionId = userDataStorage.tenant

        // Negative or unrecognised tenant ids get no cancellation text, leaving moreInfoId null.
        val moreInfoId = when {
            regionId < 0 -> null
            regionId == TenantRegion.CH.tenantId -> R.string.appointments_cancellation_ch
            regionId == TenantRegion.DE.tenantId -> R.string.appointments_cancellation_de
            regionId == TenantRegion.FR.tenantId -> R.string.appointments_cancellation_fr
            regionId == TenantRegion.UK.tenantId -> R.string.appointments_cancellation_uk
            else -> null
        }



        val isVideoCall = appointment.type == AppointmentType2.AppointmentVideoCall
        // A video appointment shows the call as disabled while no URL is available, either because
        // it starts more than 15 minutes from now or because it has no link.
        val disableVideoCall = isVideoCall && getVideoCallUrl(appointment) == null

        val state = AppointmentDetailsViewState(
            id = appointment.title,
            coach = appointment.coach,
            locationName = appointment.locationName,
            locationStreet = appointment.street,
            locationCity = appointment.city,
            locationZip = appointment.zipCode,
            videoCallUrl = videoCallUrl,
            disableVideoCall = disableVideoCall,
            schedulerUrl = appointment.schedulerUrl,
            isVideoCall = isVideoCall,
            iconId = iconId,
            moreInfoId = moreInfoId,
        )

        this.state = createState(
            StateValue(
                uiState = state,
                navigationEvent = EmptyValues,
            )
        )
    }

    /**
     * The link is released only from 900 seconds before the start. For example, 901 s ahead gives
     * null and 900 s gives the URL. Past start times give negative seconds and still return it.
     */
    private fun getVideoCallUrl(appointment: Appointment) =
        if (appointment.type == AppointmentType2.AppointmentVideoCall) {
            val secondsUntilAppointment = ChronoUnit.SECONDS.between(
                clock.currentLocalDateTime(),
                appointment.time
            )

            if (secondsUntilAppointment <= 15 * 60)
                appointment.videoCallUrl else null
        } else null
}

package unnamed

import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate
import java.time.LocalDateTime

// The activity log's names (DurationLogViewModel's, in DurationLogViewModel.kt), written from its calls.

/** The activity log the screen was opened with to edit. */
typealias MeasurementLog = UpdateMeasurement3

/**
 * The activity log's screen state: the activity, the date, the duration as an hour and a
 * five-minute step of the pickers' options, and what may be done.
 */
data class LogActivityViewState(
    val activityName: String,
    val dateTime: LocalDateTime,
    val hoursIndex: Int,
    val minutesIndex: Int,
    val hourOptions: List<String>,
    val minuteOptions: List<String>,
    val isSaveEnabled: Boolean,
    val isDeleteEnabled: Boolean,
    val isDeleteShown: Boolean,
    val isOfflineBannerShown: Boolean,
    val thirdPartySource: String,
    val isThirdParty: Boolean,
    val showProgress: Boolean,
    val showDiscardDialog: Boolean,
    val isDeleteDialogShown: Boolean,
    val isSaved: Boolean,
)

/** What the activity log tells its screen. */
sealed class ActivityLogEvent {
    data object NavigateBack : ActivityLogEvent()

    /** An activity logged, as stored, and the day it was logged for. */
    data class Created(val measurements: List<RawMeasurement>, val date: LocalDate) : ActivityLogEvent()

    /** An opened log edited: the update for the activity to send, and its day. */
    data class Updated(val measurementList1: List<UpdateMeasurement>, val date: LocalDate) : ActivityLogEvent()
}

package unnamed

import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate

// The steps log's names (GoalFormViewModel's, LogStepsViewModel to the steps log), written from their calls.

typealias LogStepsViewModel = GoalFormViewModel

/** What the steps log tells its screen. */
sealed class StepsLogEvent {
    data object NavigateBack : StepsLogEvent()

    /** Steps logged: the measurements as stored and the day they were logged for. */
    data class NavigateBackWithResult(val series: List<RawMeasurement>, val selectedDate: LocalDate) : StepsLogEvent()

    /** An opened log edited: the update for the activity to send, and its day. */
    data class Edited(val measurements: List<UpdateMeasurement>, val selectedDate: LocalDate) : StepsLogEvent()
}

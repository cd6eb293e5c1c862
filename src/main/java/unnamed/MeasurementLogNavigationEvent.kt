/*
 * Navigation events after logging a measurement: back with the optional series and date, or weight
 * success.
 */
package unnamed

import java.time.LocalDate

sealed class MeasurementLogNavigationEvent {
    data class NavigateBack(val loggedMeasurementType: MeasurementSeries?, val loggedMeasurementDate: LocalDate?) :
        MeasurementLogNavigationEvent()

    data object NavigateToWeightLogSuccessScreen : MeasurementLogNavigationEvent()
}

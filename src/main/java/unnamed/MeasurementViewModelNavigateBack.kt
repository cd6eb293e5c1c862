/*
 * Emits a NavigateBack event with the logged measurement type and date, from a coroutine launched
 * in the view model's scope.
 */
package unnamed

import kotlinx.coroutines.launch

private fun MeasurementViewModel.navigateBack() {
    coroutineScope.launch {
        navigationEvents.tryEmit(
            MeasurementLogNavigationEvent.NavigateBack(
                measurementType = loggedMeasurementType,
                measurementDateTime = loggedMeasurementDate
            )
        )
    }
}

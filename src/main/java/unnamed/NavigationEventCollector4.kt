/*
 * Routes each measurement event from a flow to the matching action on the fragment's view model,
 * looking the view model up again for every event.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector4<T>(val fragment: OnboardingFragment) : FlowCollector<MeasurementEvent> {
    override suspend fun emit(value: MeasurementEvent) {
        val event = value
        val viewModel = fragment.getViewModel()
        // Delete and Refresh pass the id and position, while Update passes the id and units with
        // isMeasurementGoalType fixed to false.
        when (event) {
            is MeasurementEvent.Delete -> viewModel.deleteMeasurement(
                measurementId = event.measurementId,
                position = event.position,
            )

            is MeasurementEvent.Refresh -> viewModel.refreshMeasurements(
                measurementId = event.measurementId,
                position = event.position,
            )

            is MeasurementEvent.Update -> viewModel.updateMeasurement(
                measurementId = event.measurementId,
                isMeasurementGoalType = false,
                units = event.units,
            )
        }
    }
}

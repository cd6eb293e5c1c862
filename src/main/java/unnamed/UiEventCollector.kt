/*
 * Routes each measurement event from a flow to the fragment's action view model, choosing the call
 * by event type.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector<T>(val owner: DiGaFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Despite the generic type, any emitted value that is not a MeasurementEvent makes this
        // cast throw.
        val event = value as MeasurementEvent
        val viewModel = owner.actionViewModel
        when (event) {
            is MeasurementEvent.Refresh -> viewModel.refreshMeasurements(event.id, event.value)
            is MeasurementEvent.Update -> viewModel.updateMeasurement(event.id, false, event.value)
            is MeasurementEvent.Delete -> viewModel.deleteMeasurement(event.id, event.value)
        }
    }
}

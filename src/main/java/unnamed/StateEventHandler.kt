/*
 * Collects measurement view model events and applies each one to the list from host.updateList().
 * Update events refresh a measurement, delete events remove it and modify events update its state,
 * and each call passes the event's selectionInfo.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StateEventHandler<T>(
    val host: ViewModelHost
) : FlowCollector<MeasurementViewModelEvent> {
    override suspend fun emit(event: MeasurementViewModelEvent) {
        // The list is fetched again for every event; it is not cached.
        val ul = host.updateList()
        when (event) {
            is MeasurementViewModelEvent.UpdateEvent ->
                ul.refreshMeasurements(
                    event.updatedEntity,
                    selectionInfo = event.selectionInfo
                )

            is MeasurementViewModelEvent.DeleteEvent ->
                ul.removeMeasurement(
                    event.entity,
                    false,
                    event.selectionInfo
                )

            is MeasurementViewModelEvent.ModifyEvent ->
                ul.updateState(event.entity, event.selectionInfo)
        }
    }
}

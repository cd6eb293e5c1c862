package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes each collected index on
 *
 * @param onSelected - Receives the selected item index
 */
class PickerValueCollector(
    private val onSelected: (Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Called for every value that reaches this collector, with no filtering here.
        onSelected(value)
    }
}

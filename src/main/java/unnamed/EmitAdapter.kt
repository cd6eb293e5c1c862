/*
 * Forwards every value emitted into this collector to delegate.send.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EmitAdapter<T>(
    val delegate: ListState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}

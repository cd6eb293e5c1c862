/*
 * Flow collector that accepts and discards every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object UnitSuspendAction : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}

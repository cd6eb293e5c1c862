/*
 * Limits a flow to one forwarded value using a shared Counter, and hands any later value to
 * ValueProvider.emitAbort.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Passes the first value downstream, then aborts the flow.
class TakeFlowCollector<T>(
    private val count: Counter,
    private val downstream: FlowCollector<T>,
    val value: Any?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The counter is incremented before the check, so a counter already above zero makes even
        // the first value abort.
        count.value++
        when {
            count.value > 1 -> {
                ValueProvider.emitAbort(downstream,value, this.value)
            }

            else -> downstream.emit(value)
        }
    }
}

package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that throws [throwable] for every emitted value.
 */
class ThrowingFlowCollector(val throwable: Throwable) : FlowCollector<Any?> {

    /**
     * The same throwable instance is thrown every time, without wrapping, so collection stops at
     * the first value.
     */
    override suspend fun emit(value: Any?) {
        throw throwable
    }
}

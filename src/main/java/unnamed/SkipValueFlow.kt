package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Creates a [Flow] that drops a value emitted by this flow from being
 * emitted through this [Flow] if the value is equal to [skipValue]
 *
 * @param [skipValue] The value to be ignored by this [Flow]
 */
fun Flow<Int>.SkipValueFlow(skipValue: Int) = object : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call wraps its collector in a fresh SkipValueCollector before collecting
        // this flow.
        this@SkipValueFlow.collect(SkipValueCollector(collector, skipValue))
    }
}

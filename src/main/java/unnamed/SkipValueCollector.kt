package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A special FlowCollector that emits a value when the given item is selected
 * But the value is skipped if it is equal to skipValue
 *
 * @property collector FlowCollector
 * @property skipValue Int
 */
class SkipValueCollector(private val collector: FlowCollector<Int>, val skipValue: Int) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Values equal to skipValue are dropped silently; all other values are forwarded in order.
        if (value != skipValue) {
            collector.emit(value)
        }
    }
}

/*
 * Wraps an array as a cold Flow that emits every element in index order, starting over on each
 * collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper flow implementation for arrays.
 */
class ArrayFlow(val values: Array<out Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (value in values) {
            collector.emit(value)
        }
    }
}

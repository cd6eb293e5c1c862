/*
 * An ItemsFlow that also accepts values: emit suspends, while offerValue returns a Boolean.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface MutableValueFlow<T> : ItemsFlow<T>, FlowCollector<T> {
    override suspend fun emit(value: T)
    fun reset()
    fun offerValue(value: T): Boolean
    fun asFlow(): IntMutableStateFlow
}

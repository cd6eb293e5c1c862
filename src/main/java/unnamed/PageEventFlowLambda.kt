package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current source load states once, read while holding the state lock.
 */
class PageEventFlowLambda(private val source: ScopedCollector<Any, Any>) :
    suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        val holder = source.stateHolder
        val lock = holder.lock
        // The snapshot is read under the lock, and the emit comes after unlocking, so a slow
        // collector never holds the lock.
        lock.lock()
        val loadStates = try {
            holder.state.loadStates.snapshot()
        } finally {
            lock.unlock(null)
        }
        collector.emit(PageEvent.LoadStateUpdate<Any>(loadStates, null))
    }
}

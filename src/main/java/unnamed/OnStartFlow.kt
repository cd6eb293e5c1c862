package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [action] on a context-checking collector before [upstream] is collected.
 * The upstream flow is only collected if [action] completes normally.
 */
class OnStartFlow<T>(val upstream: Flow<T>, val action: suspend FlowCollector<T>.() -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = ContextCheckingCollector(collector, currentCoroutineContext())
        try {
            safeCollector.action()
        } finally {
            // Runs even if action throws; the exception then propagates and upstream is never
            // collected.
            safeCollector.release()
        }
        // Upstream emits to the original collector, not the wrapper.
        upstream.collect(collector)
    }
}

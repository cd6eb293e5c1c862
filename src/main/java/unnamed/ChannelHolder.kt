/*
 * Keeps a mutex and an atomic slot for the current request, which pairs a priority with a Job. The
 * static entry runs a suspend block through MutateScopeBlock inside coroutineScope, which returns
 * only after every child coroutine has finished.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class ChannelHolder {
    val currentRequest = AtomicReference<Request?>(null)
    val mutex: Mutex = Mutex()

    class Request(
        val priority: MutationPriority,
        val job: Job
    )

    companion object {
        // Runs the block with the default priority.
        @JvmStatic
        suspend fun executeWithDispatcher(
            holder: ChannelHolder,
            block: suspend () -> Any?): Any? {
            val priority = MutationPriority.Default
            return coroutineScope(MutateScopeBlock(priority, holder, block))
        }
    }
}

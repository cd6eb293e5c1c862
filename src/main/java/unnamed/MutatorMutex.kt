/*
 * enqueueMutation keeps at most one current Mutator in an atomic reference. A new one replaces it
 * unless the current one has higher priority, and the replaced one's job is cancelled. mutate runs
 * its block in a coroutineScope and returns the block's result.
 */
package unnamed

import androidx.compose.foundation.MutationInterruptedException
import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class MutatorMutex {
    private val currentMutator = AtomicReference<Mutator?>(null)
    private val mutex = SyncMutex()

    private class Mutator(val priority: MutatePriority, val cancellable: Job)

    private fun enqueueMutation(mutator: Mutator) {
        // The loop retries until compareAndSet wins, so a mutator swapped in concurrently is
        // checked again against the new one.
        while (true) {
            val oldMutator = currentMutator.get()

            // Equal priority does not throw, so a new mutation of the same priority takes over.
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }

            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                oldMutator?.cancellable?.cancel(MutationInterruptedException())
                break
            }
        }
    }

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ): R = coroutineScope {

        block()
    }
}

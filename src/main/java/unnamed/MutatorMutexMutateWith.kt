/*
 * Runs block on receiver as a mutation. It first registers a Mutator carrying mutatorMutex and the
 * caller's Job with mutexState, then holds mutexState's mutex while block runs. Afterwards it
 * clears the current-mutator slot and releases the mutex, even if block throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MutatorMutexMutateWith(
    val mutatorMutex: MutatePriority,
    val mutexState: MutatorMutex,
    val block: suspend (Any?) -> Any?,
    val receiver: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val coroutineScope = scope
        // Throws a NullPointerException if the scope's context has no Job.
        val job = coroutineScope.coroutineContext[Job]!!

        val mutator = MutatorMutex.Mutator(mutatorMutex, job)
        MutatorMutex.enqueueMutation(mutexState, mutator)

        val mutex = mutexState.mutex
        // Locked only after enqueueing, so the mutator is registered while it waits for the lock.
        mutex.lock()
        try {
            try {
                return block(receiver)
            } finally {
                val state = mutexState.currentMutator
                // Clears the slot only while it still holds this mutator
                while (!state.compareAndSet(mutator, null) && state.get() === mutator) {
                }
            }
        } finally {
            mutex.unlock(null)
        }
    }
}

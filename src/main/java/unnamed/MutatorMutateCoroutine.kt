package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

suspend fun <R> MutatorMutateCoroutine(
    priority: MutatePriority,
    mutex: SearchStateHolder,
    mutateBlock: suspend () -> R
): R = coroutineScope {
    // coroutineScope always has a Job, so the assertion holds; cancelling it cancels this
    // mutation.
    val handle: Job = coroutineContext[Job]!!

    val newMutation = SearchStateHolder.State(priority, handle)
    // Take over from the current mutation unless it has a higher priority; the replaced one is cancelled
    while (true) {
        val oldMutation = mutex.pendingState.get()
        // Equal priority replaces the current mutation; only a strictly higher one rejects the new
        // one.
        if (oldMutation != null && priority < oldMutation.request)
            throw CancellationException("Current mutation had a higher priority")

        if (mutex.pendingState.compareAndSet(oldMutation, newMutation)) {
            oldMutation?.handle?.cancel()
            break
        }
    }
    // The lock makes a replaced block finish cancelling before this block runs.
    mutex.scope.withLock {
        try {
            mutateBlock()
        } finally {
            // Clear the current mutation only if it is still this one
            while (!mutex.pendingState.compareAndSet(newMutation, null)) {
                if (mutex.pendingState.get() != newMutation) break
            }
        }
    }
}

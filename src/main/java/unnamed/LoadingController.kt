/*
 * Tracks loading as a current and target boolean pair. load wraps the show and await blocks in
 * GuardedMutateBlock with the given guard priority.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope

class LoadingController(
    private val ops: MutationGuard
) {
    val state: MutableStateHolder<Boolean> = MutableStateHolder(false)

    var job: CancellableContinuation<ServiceSingletons>? = null

    /**
     * Stays true until both the current and the target values are false.
     */
    val isLoading: Boolean
        get() = state.current.value || state.target.value

    fun reset() {
        state.target.value = false
    }

    suspend fun load(transform: GuardPriority) {
        val awaitBlock = ShowAwaitBlock(this)
        val showBlock = ShowBlock(this, awaitBlock, transform)

        val ops = this@LoadingController.ops

        coroutineScope(GuardedMutateBlock(transform, ops, showBlock))
    }
}

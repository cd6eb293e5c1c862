/*
 * Runs drag blocks against one shared observer, one at a time, through a MutatorMutex. A new call
 * of equal or higher priority cancels the running block. isActive is true only while a block runs
 * and is reset in finally, even on cancellation.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

internal class SyncedFlowHolder(
    val host: SliderDragHandler,
) : SuspendRunner {

    val isActive = mutableStateOf(false)
    private val observer = SliderDragObserver(this)
    private val lock = MutatorMutex()

    override suspend fun runWith(
        mutator: MutatePriority,
        block: suspend SliderDragObserver.() -> Unit,
    ) {
        coroutineScope {
            lock.mutate(mutator) {
                isActive.value = true
                try {
                    observer.block()
                } finally {
                    isActive.value = false
                }
            }
        }
    }
}

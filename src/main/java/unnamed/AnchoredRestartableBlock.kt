package unnamed

import androidx.compose.material.AnchoredDragFinishedSignal
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** Executes [block] with the latest value emitted by a snapshot flow of [restart].
 *
 * If there is an already running block and a new value is emitted, it cancels the running
 * job with [AnchoredDragFinishedSignal] and starts a new one. Blocks are launched with
 * [CoroutineStart.UNDISPATCHED]. Once a block completes, the scope passed to [run] is
 * cancelled with [AnchoredDragFinishedSignal].
 */
class AnchoredRestartableBlock<T>(
    private val restart: () -> T,
    private val block: suspend (T) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        val ref = Ref.ObjectRef<Job?>()
        snapshotFlow(restart).collect { value ->
            ref.element?.run { cancel(AnchoredDragFinishedSignal()); join() }
            ref.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                block(value)
                // Reached only when block returns normally, and then it cancels the whole scope
                // passed to run, sibling jobs included.
                scope.cancel(AnchoredDragFinishedSignal())
            }
        }
    }
}

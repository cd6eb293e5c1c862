/*
 * Restarts a block for every value a flow emits. Each emit cancels the previous run with
 * RestartCancellationException and waits for it to finish. It then launches the block
 * undispatched, so the block starts in the emitting coroutine before the next value is taken.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RestartableCollector<T>(
    private val innerJobReference: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val block: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Cancel the previous run and wait for it before restarting
        innerJobReference.element?.apply {
            cancel(RestartCancellationException())
            join()
        }
        innerJobReference.element = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = RestartableInnerSuspendLambda(block, value, scope)
        )
    }
}

/*
 * Collects snapshotFlow of the producer and reruns the block on each new value through
 * RestartableCollector. Each invocation starts with its own empty job holder, so no run sees an
 * earlier invocation's job.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class RestartableSuspendLambda<T>(
    private val producer: () -> T,
    private val block: suspend (T) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(restartableScope: CoroutineScope) {
        val innerJobReference = Ref.ObjectRef<Job?>()

        snapshotFlow(producer).collect(RestartableCollector(innerJobReference, restartableScope, block))
    }
}

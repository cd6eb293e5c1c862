/*
 * Runs the block for one value and, if the block returns normally, then cancels the whole scope it
 * was given, not just its own job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class RestartableInnerSuspendLambda<T>(
    private val block: suspend (T) -> Unit,
    private val value: T,
    private val innerScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        block(value)
        innerScope.cancel(RestartCancellationException())
    }
}

/*
 * Runs an upstream producer into a ProducerScope and closes that scope normally once the given Job
 * completes.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

class CancelableFlowCollector<Msg>(
    val channel: Job,
    val upstream: suspend (ProducerScope<Msg>) -> Unit,
) {
    suspend fun collect(producerScope: ProducerScope<Msg>) {
        channel.invokeOnCompletion {
            producerScope.close(null)
        }

        upstream(producerScope)
    }
}

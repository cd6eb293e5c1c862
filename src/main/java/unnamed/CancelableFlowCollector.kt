package unnamed

import kotlinx.coroutines.Job

class CancelableFlowCollector<Msg>(
    val channel: Job,
    val upstream: suspend (ProducerChannel<Msg>) -> Unit,
) {
    suspend fun collect(producerScope: ProducerChannel<Msg>) {
        // This is registered before upstream runs, so the producer closes when the job completes,
        // even if upstream never returns.
        channel.invokeOnCompletion {
            producerScope.close(null)
        }

        upstream(producerScope)
    }
}

/*
 * Invoking collects the channel flow into the given producer scope.
 */
package unnamed

class CollectToFunAction(
    val collector: ChannelFlow<Any?>
) {
    suspend operator fun invoke(scope: ProducerChannelScope) {
        collector.collectTo(scope)
    }
}

/*
 * A private suspending extension on a FlowCollector of any values, with an empty body.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.CachedPagingDataCollector() {
}

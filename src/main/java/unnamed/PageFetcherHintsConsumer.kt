/*
 * Turns the append generation channel, read under the state lock and started with AppendFlowStart,
 * into viewport hints collected for append loads.
 */
package unnamed

import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock

internal suspend fun PageFetcherSnapshot<Any, Any>.PageFetcherHintsConsumer() {
    val holder = stateHolder
    val appendGenerationIds = holder.lock.withLock {
        val state = holder.state
        state.appendGenerationIdCh.consumeAsFlow().onStart(AppendFlowStart(state, null))
    }
    collectAsGenerationalViewportHints(appendGenerationIds, LoadType.APPEND)
}

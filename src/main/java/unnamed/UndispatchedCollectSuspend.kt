/*
 * Forwards a collector straight to a ChannelFlowOperator's flowCollect, as a suspending extension.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(
    collector: FlowCollector<T>
) {
    flowCollect(collector)
}

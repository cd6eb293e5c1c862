/*
 * Passes the chat of each incoming ChatState on to the wrapped collector; any value that is not a
 * ChatState makes the cast throw.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChatFlowMapper(
    @JvmField val collector: FlowCollector
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        val state = value as ChatState
        val chat = state.chat
        collector.emit(chat)
    }
}

/*
 * Chat event carrying one chat message that was sent.
 */
package unnamed

data class MessageSent(val dto: ChatMessage) : ChatEvent()

/*
 * Immutable holder of three chat-detail flags, each false by default.
 */
package unnamed

data class ChatDetailsViewState(
    val directMessagesEnabled: Boolean = false,
    val coachMessagesEnabled: Boolean = false,
    val otherParticipantsEnabled: Boolean = false,
)

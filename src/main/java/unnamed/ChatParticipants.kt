/*
 * Answers whether a user is a coach among the chat model's participants, and whether a user id
 * equals the chat id.
 */
package unnamed

import com.garvavia.chat.model.ChatUiModel

class ChatParticipants(
    model: ChatUiModel,
    private val chatId: Long
) {

    private val participants = model.participants

    fun hasCoach(userId: Long): Boolean {
        if (participants.isEmpty()) return false
        var isCoach = false
        // Scans the whole list without stopping early, and any entry with that user id and COACH
        // role makes the result true.
        participants.forEach { participant ->
            if (participant.userId == userId && participant.type == UserRole.COACH) {
                isCoach = true
            }
        }
        return isCoach
    }

    fun isCurrentUser(userId: Long): Boolean {
        // Compares with the chatId given to the constructor, not with the participant list.
        return chatId == userId
    }
}

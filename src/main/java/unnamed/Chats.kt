/*
 * Plain data holders for a chat list; each chat carries its participants, and the outer list may
 * be null.
 */
package unnamed

data class Chats (
        val chats: ArrayList<Chat>?
) {
        data class Chat(
                val id: Long,
                val title: String?,
                val subtitle: String?,
                val participants: ArrayList<ChatParticipant>,
                val isDefault: Boolean
        )

        data class ChatParticipant(
                val userId: Long,
                val name: String?,
                val type: UserRole?
        )
}

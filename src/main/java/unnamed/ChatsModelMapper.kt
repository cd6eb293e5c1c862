/*
 * Converts the stored chats model into the Chats domain model, copying each chat and its
 * participants. The first chat in the list is marked as the default. Participant types are matched
 * against UserRole backend names, ignoring case. A null chat list gives Chats with null chats.
 */
package unnamed

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel

class ChatsModelMapper(private val logger: TimberLogger) {
    fun mapChatsModel(model: ChatsStorageModel): Chats {
        // The list index decides isDefault; with three stored chats, only the one at index 0 is
        // the default.
        val chats = model.chats?.mapIndexedTo(ArrayList()) { index, chatEntries -> Chats.Chat(
            id = chatEntries.id,
            title = chatEntries.title,
            subtitle = chatEntries.subtitle,
            participants = chatEntries.participants.mapTo(ArrayList()) { participant ->
                Chats.ChatParticipant(
                    userId = participant.id,
                    name = participant.name,
                    type = UserRole.values().find { type ->
                        type.backendName.equals(participant.type, ignoreCase = true)
                    } ?: run {
                        // The exception is only built to be logged, never thrown. An unknown type
                        // becomes a null role and mapping continues.
                        val exception = IllegalArgumentException("Unknown participant type: ${participant.type}")
                        logger.logError(exception)
                        null
                    }
                )
            },
            isDefault = index == 0
        ) }
        return Chats(chats = chats)
    }
}

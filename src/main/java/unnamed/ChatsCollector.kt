package unnamed

import com.garvavia.chat.model.ChatUiModel

class ChatsCollector(private val viewModel: ChatsViewModel) : ValueCollector<Chats> {
    override suspend fun emit(value: Chats) {
        // Maps each chat by id to its UI model and publishes the result
        value.chats?.let { chats ->
            val uiModels = chats.associateBy { it.id }.mapValues { (_, chat) ->
                val participants = chat.participants.map {
                    ChatUiModel.ChatParticipantUiModel(it.id, it.name, it.role)
                }
                val coaches = participants.filter { it.role == ParticipantRole.COACH }
                // This is the first coach in participant order, or null when there are none.
                val coach = participants.firstOrNull { it.role == ParticipantRole.COACH }
                val hasMultiplePatients = participants.count { it.role == ParticipantRole.PATIENT } > 1
                // One patient with two coaches sets this flag; two patients set
                // hasMultiplePatients instead.
                val hasSinglePatientAndMultipleCoaches =
                    participants.count { it.role == ParticipantRole.PATIENT } == 1 &&
                        participants.count { it.role == ParticipantRole.COACH } > 1
                ChatUiModel(
                    chat.id,
                    chat.title,
                    chat.subtitle,
                    participants,
                    chat.active,
                    coach,
                    coaches,
                    hasSinglePatientAndMultipleCoaches,
                    hasMultiplePatients,
                )
            }
            this.viewModel.chatsById = uiModels
            this.viewModel.chatsState.update(uiModels)
        }
    }
}

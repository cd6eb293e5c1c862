/*
 * Turns each emitted chat list into UI models keyed by chat id and stores the map in both the view
 * model's chatsById field and its chatsState value. An emission whose chat list is null is
 * skipped, so the previous state stays.
 */
package unnamed

import com.garvavia.chat.model.ChatUiModel
import kotlinx.coroutines.flow.FlowCollector

class ChatsCollector(private val viewModel: ChatsViewModel) : FlowCollector<Chats> {
    override suspend fun emit(value: Chats) {
        // Maps each chat by id to its UI model and publishes the result
        value.chats?.let { chats ->
            val uiModels = chats.associateBy { it.id }.mapValues { (_, chat) ->
                val participants = ArrayList(chat.participants.map {
                    ChatUiModel.ChatParticipantUiModel(it.userId, it.name, it.type)
                })
                val coaches = ArrayList(participants.filter { it.type == UserRole.COACH })
                // The coach is the first coach in participant order, or null when there is none.
                val coach = participants.firstOrNull { it.type == UserRole.COACH }
                // Two patients set hasMultiplePatients; exactly one patient with two coaches sets
                // the other flag instead.
                val hasMultiplePatients = participants.count { it.type == UserRole.PATIENT } > 1
                val hasSinglePatientAndMultipleCoaches =
                    participants.count { it.type == UserRole.PATIENT } == 1 &&
                        participants.count { it.type == UserRole.COACH } > 1
                ChatUiModel(
                    chat.id,
                    chat.title,
                    chat.subtitle,
                    participants,
                    chat.isDefault,
                    coach,
                    coaches,
                    hasSinglePatientAndMultipleCoaches,
                    hasMultiplePatients,
                )
            }
            // When a chat id repeats, associateBy keeps only the last chat for that id.
            this.viewModel.chatsById = uiModels
            this.viewModel.chatsState.value = uiModels
        }
    }
}

/*
 * Backs the chat notification settings screen. On creation it reads three per-chat flags from the
 * participant repository into the view state and keeps them as a snapshot. When the user leaves,
 * onBackPressed compares the toggles it is given with that snapshot. If they match, it only
 * signals back navigation. Otherwise it dispatches all three settings for the chat, then emits a
 * save result and a back event, whether the dispatch succeeded or threw.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChatDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: TimberLogger,
    private val coroutineContext: CoroutineDispatcher,
    private val chatRepository: ChatNotificationDispatcher,
    val navigator: Navigator,
    private val uiEventSource: UiEventSource,
    private val participantRepository: ParticipantRepository
): BaseViewModel<ChatDetailsViewState>(logger) {
    /**
     * Snapshot of the loaded flags. It stays null until the initial read finishes, so a back press
     * before then never counts as unchanged and always dispatches.
     */
    private var currentState: NotificationState? = null
    /**
     * Each event is built from whether the dispatch succeeded and whether at least one of the
     * three settings is on.
     */
    val navigationState = Channel<SaveResultEvent>()
    /**
     * Back-navigation signal, sent on every exit path of onBackPressed, after any save result.
     */
    val resetEvent = Channel<NavigateBackEvent>()

    /**
     * A missing "ChatIdKey" entry fails construction with IllegalArgumentException.
     */
    private val chatId: Long = savedStateHandle["ChatIdKey"]
        ?: throw IllegalArgumentException("ChatId must be provided to ChatDetailsViewModel")

    init {
        // All flags start false with LoadingState until the repository read replaces them.
        state = MutableStateFlow(
            StateValue(
                ChatDetailsViewState(
                    directMessagesEnabled = false,
                    coachMessagesEnabled = false,
                    otherParticipantsEnabled = false
                ),
                LoadingState()
            )
        )

        // The three flags are read through the injected dispatcher, then replace the placeholder
        // in one state update; they are what leaving the screen compares with.
        viewModelScope.launch(coroutineContext) {
            initState(
                getState().copy(
                    coachMessagesEnabled = participantRepository.getCoachMessagingEnabled(chatId),
                    otherParticipantsEnabled = participantRepository.getParticipantMessagingEnabled(chatId),
                    directMessagesEnabled = participantRepository.getHasAcknowledgedRepresentativeInfo(chatId)
                )
            )
            // Built in the order direct, coach, participants, the same order onBackPressed uses,
            // so the equality check compares like with like.
            currentState = getState().run { NotificationState(directMessagesEnabled, coachMessagesEnabled, otherParticipantsEnabled) }
        }
    }

    fun onBackPressed(
        hasAcknowledgedRepresentativeInfo: Boolean,
        isCoachMessagingEnabled: Boolean,
        isParticipantMessagingEnabled: Boolean
    ) {
        // hasAcknowledgedRepresentativeInfo fills the directMessagesEnabled position, matching how
        // the snapshot was loaded.
        val newState = NotificationState(hasAcknowledgedRepresentativeInfo, isCoachMessagingEnabled, isParticipantMessagingEnabled)
        // Unchanged settings need no saving before leaving the screen
        if (currentState == newState) {
            resetEvent.trySend(NavigateBackEvent)
            return
        }
        viewModelScope.launch(coroutineContext) {
            try {

                // Each toggle is wrapped in its own setting type, and all three go out in one
                // dispatch call.
                val notifications = listOf(
                    ChatNotificationSetting.RepresentativeInfo(newState.directMessagesEnabled),
                    ChatNotificationSetting.CoachMessaging(newState.coachMessagesEnabled),
                    ChatNotificationSetting.ParticipantMessaging(newState.otherParticipantsEnabled)
                )

                chatRepository.dispatchNotifications(chatId, notifications)

                // True if any setting is on; for example off, off, on gives true.
                val enabled =
                    newState.directMessagesEnabled || newState.coachMessagesEnabled || newState.otherParticipantsEnabled

                navigationState.trySend(SaveResultEvent(true, enabled))
                resetEvent.trySend(NavigateBackEvent)
            } catch (e: Throwable) {
                logger.logError(e)
                val enabled =
                    newState.directMessagesEnabled || newState.coachMessagesEnabled || newState.otherParticipantsEnabled
                // A failed dispatch is reported as false, and the back event below is still sent,
                // so leaving the screen does not depend on the save.
                navigationState.trySend(SaveResultEvent(false, enabled))
                resetEvent.trySend(NavigateBackEvent)
            }
        }
    }
}

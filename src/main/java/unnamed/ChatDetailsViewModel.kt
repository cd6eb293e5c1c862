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
    private var currentState: NotificationState? = null
    private val navigationState = Channel<SaveResultEvent>()
    private val resetEvent = Channel<NavigateBackEvent>()

    /**
     * The chat id must be in saved state under "ChatIdKey"; without it the view model cannot be
     * constructed.
     */
    private val chatId: Long = savedStateHandle["ChatIdKey"]
        ?: throw IllegalArgumentException("ChatId must be provided to ChatDetailsViewModel")

    init {
        // Placeholder with every flag false and extras 0, shown until the stored settings load.
        state = MutableStateFlow(
            Pair(
                ChatDetailsViewState(
                    hasAcknowledgedRepresentativeInfo = false,
                    isCoachMessagingEnabled = false,
                    isParticipantMessagingEnabled = false
                ),
                StateExtras(0)
            )
        )

        // The three flags are read through the injected dispatcher, then replace the placeholder
        // in one state update.
        viewModelScope.launch(coroutineContext) {
            initState(
                getState().copy(
                    isCoachMessagingEnabled = participantRepository.getCoachMessagingEnabled(chatId),
                    isParticipantMessagingEnabled = participantRepository.getParticipantMessagingEnabled(chatId),
                    hasAcknowledgedRepresentativeInfo = participantRepository.getHasAcknowledgedRepresentativeInfo(chatId)
                )
            )
        }
    }

    fun onBackPressed(
        hasAcknowledgedRepresentativeInfo: Boolean,
        isCoachMessagingEnabled: Boolean,
        isParticipantMessagingEnabled: Boolean
    ) {
        val newState = NotificationState(hasAcknowledgedRepresentativeInfo, isCoachMessagingEnabled, isParticipantMessagingEnabled)
        // Unchanged settings need no saving before leaving the screen
        if (currentState == newState) {
            resetEvent.trySend(NavigateBackEvent)
            return
        }
        // Navigation back waits until dispatching finishes or fails, so the result event is always
        // sent before the back event.
        viewModelScope.launch(coroutineContext) {
            try {

                val notifications = listOf(
                    ChatNotificationSetting.RepresentativeInfo(newState.hasAcknowledgedRepresentativeInfo),
                    ChatNotificationSetting.CoachMessaging(newState.isCoachMessagingEnabled),
                    ChatNotificationSetting.ParticipantMessaging(newState.isParticipantMessagingEnabled)
                )

                chatRepository.dispatchNotifications(chatId, notifications)

                // True when any one of the three settings is on; for example false, true, false
                // gives true.
                val enabled =
                    newState.hasAcknowledgedRepresentativeInfo || newState.isCoachMessagingEnabled || newState.isParticipantMessagingEnabled

                navigationState.trySend(SaveResultEvent(true, enabled))
                resetEvent.trySend(NavigateBackEvent)
            } catch (e: Throwable) {
                logger.logError(e)
                // A failed save still reports the intended enabled value and still leaves the
                // screen.
                val enabled =
                    newState.hasAcknowledgedRepresentativeInfo || newState.isCoachMessagingEnabled || newState.isParticipantMessagingEnabled
                navigationState.trySend(SaveResultEvent(false, enabled))
                resetEvent.trySend(NavigateBackEvent)
            }
        }
    }
}

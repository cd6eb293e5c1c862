package unnamed

import android.widget.CompoundButton
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import com.garvavia.chatNotifications.model.NotificationSettings

/** The generated Hilt base of ChatDetailsFragment: injected once, on attach, by its fragment component. */
abstract class ChatDetailsFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChatDetailsInjector).inject(this as ChatDetailsFragment)
        }
    }
}

/**
 * A chat's notification settings as the chat details screen names them; each is sent, when enabled,
 * under its class's simple name (ChatNotificationDispatcher, ChatNotificationsRepository).
 */
sealed class ChatNotificationSetting(val isEnabled: Boolean) {
    /** Replies to the patient's own messages (its switch: directMessagesSwitch). */
    class RepresentativeInfo(isEnabled: Boolean) : ChatNotificationSetting(isEnabled)

    /** The coach's messages (coachMessagesSwitch). */
    class CoachMessaging(isEnabled: Boolean) : ChatNotificationSetting(isEnabled)

    /** The other participants' messages (otherParticipantsSwitch). */
    class ParticipantMessaging(isEnabled: Boolean) : ChatNotificationSetting(isEnabled)
}

typealias NotificationOption = ChatNotificationSetting

/** Sends a chat's notification settings: by the worker (dispatchNotifications) or at once (filterAndMapSettings). */
interface NotificationDispatcher {
    fun dispatchNotifications(chatId: Long, list: List<NotificationOption>)

    suspend fun filterAndMapSettings(chatId: Long, list: ArrayList<NotificationOption>)
}

/** An enabled setting as the backend names it: the messages it lets notify. */
class ToSettingsMapper {
    fun map(option: NotificationOption): NotificationSettings = NotificationSettings(
        when (option) {
            is ChatNotificationSetting.RepresentativeInfo -> MessageRecipient.DIRECT_REPLY
            is ChatNotificationSetting.CoachMessaging -> MessageRecipient.SENDER_COACH
            is ChatNotificationSetting.ParticipantMessaging -> MessageRecipient.SENDER_PATIENT
        },
    )
}

/** A setting the backend lists: enabled, as it is listed. */
class ToModelMapper {
    fun map(settings: NotificationSettings): NotificationOption = when (settings.filterStrategy) {
        MessageRecipient.DIRECT_REPLY -> ChatNotificationSetting.RepresentativeInfo(true)
        MessageRecipient.SENDER_COACH -> ChatNotificationSetting.CoachMessaging(true)
        MessageRecipient.SENDER_PATIENT -> ChatNotificationSetting.ParticipantMessaging(true)
    }
}

/** A chat's notification settings as the backend keeps them, one setting at a time. */
class ParticipantRepository(private val dispatcher: ChatNotificationDispatcher) {
    suspend fun getHasAcknowledgedRepresentativeInfo(chatId: Long): Boolean =
        dispatcher.fetchSettings(chatId).any { it is ChatNotificationSetting.RepresentativeInfo && it.isEnabled }

    suspend fun getCoachMessagingEnabled(chatId: Long): Boolean =
        dispatcher.fetchSettings(chatId).any { it is ChatNotificationSetting.CoachMessaging && it.isEnabled }

    suspend fun getParticipantMessagingEnabled(chatId: Long): Boolean =
        dispatcher.fetchSettings(chatId).any { it is ChatNotificationSetting.ParticipantMessaging && it.isEnabled }
}

/** What the graph hands the chat details view model for its screen's events; kept, not called. */
interface UiEventSource

/** The chat details screen's one-off events: the outcome of saving the settings. */
sealed interface GroupChatToggleState

/** Saving the settings succeeded or failed; activated: any setting is on. */
data class GroupChatToggleResult(val success: Boolean, val activated: Boolean) : GroupChatToggleState

typealias SaveResultEvent = GroupChatToggleResult

/** The chat details screen is to be left. */
object NavigateBackEvent

/** The screen's state follows a switch the user turned, so a new emission of the state keeps it. */
class DirectMessagesCheckedListener(private val fragment: ChatDetailsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        fragment.viewModel.updateState { it.copy(data = it.data.copy(directMessagesEnabled = isChecked)) }
}

class CoachMessagesCheckedListener(private val fragment: ChatDetailsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        fragment.viewModel.updateState { it.copy(data = it.data.copy(coachMessagesEnabled = isChecked)) }
}

class OtherParticipantsCheckedListener(private val fragment: ChatDetailsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        fragment.viewModel.updateState { it.copy(data = it.data.copy(otherParticipantsEnabled = isChecked)) }
}

/** The settings as loaded: the current state's data. */
internal fun <T> BaseViewModel<T>.getState(): T = state.value.data

/** The settings loaded: shown as they are. */
internal fun <T> BaseViewModel<T>.initState(data: T) {
    state.value = StateValue(data, UpdateSuccess())
}

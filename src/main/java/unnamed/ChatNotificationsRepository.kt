package unnamed

import com.garvavia.chatNotifications.model.NotificationSettings
import retrofit2.HttpException

/**
 * Sends a chat's notification settings to the backend. The settings arrive as the names of the
 * enabled options of the chat details screen; each stands for the messages it lets notify.
 */
class ChatNotificationsRepository(private val api: ChatNotificationSettingsApi) {

    suspend fun updateNotificationSettings(chatId: Long, notificationSettings: Array<String>) {
        val settings = notificationSettings.map { NotificationSettings(filterStrategy(it)) }
        val response = api.updateNotificationSettings(chatId, settings)
        if (!response.isSuccessful) throw HttpException(response)
    }

    private fun filterStrategy(option: String): MessageRecipient = when (option) {
        "RepresentativeInfo" -> MessageRecipient.DIRECT_REPLY
        "CoachMessaging" -> MessageRecipient.SENDER_COACH
        "ParticipantMessaging" -> MessageRecipient.SENDER_PATIENT
        else -> throw IllegalArgumentException("Unknown chat notification setting: $option")
    }
}

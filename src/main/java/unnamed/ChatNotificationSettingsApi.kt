package unnamed

import com.garvavia.chatNotifications.model.NotificationSettings
import retrofit2.Response
import retrofit2.http.Body as BodyParam
import retrofit2.http.GET as FetchEndpoint
import retrofit2.http.PUT as UpdateEndpoint
import retrofit2.http.Path

interface ChatNotificationSettingsApi {

    /**
     * Fetch and update share one path, with chatId substituted.
     */
    @FetchEndpoint("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun getNotificationSettings(
        @Path("chatId") chatId: Long,
    ): Response<List<NotificationSettings>>

    /**
     * Sends the whole settings list as the body.
     */
    @UpdateEndpoint("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun updateNotificationSettings(
        @Path("chatId") chatId: Long,
        @BodyParam notificationSettings: List<NotificationSettings>,
    ): Response<Unit>

}

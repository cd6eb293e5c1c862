package unnamed

import com.garvavia.chatNotifications.model.NotificationSettings
import retrofit2.http.Body as BodyParam
import retrofit2.http.GET as FetchEndpoint
import retrofit2.http.PUT as UpdateEndpoint

interface ChatNotificationSettingsApi {

    /**
     * Fetch and update share one path, with chatId substituted.
     */
    @FetchEndpoint("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun getNotificationSettings(
        @PathParam("chatId") chatId: Long,
    ): ApiResponse<List<NotificationSettings>>

    /**
     * Sends the whole settings list as the body.
     */
    @UpdateEndpoint("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun updateNotificationSettings(
        @PathParam("chatId") chatId: Long,
        @BodyParam notificationSettings: List<NotificationSettings>,
    ): ApiResponse<Unit>

}

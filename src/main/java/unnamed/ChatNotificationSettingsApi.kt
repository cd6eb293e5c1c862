/*
 * Declares Retrofit suspend calls that read and replace a chat's notification settings. Both calls
 * use the same path, keyed by chatId.
 */
package unnamed

import com.garvavia.chatNotifications.model.NotificationSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatNotificationSettingsApi {

    @GET("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun getNotificationSettings(
        @Path("chatId") chatId: Long,
    ): Response<List<NotificationSettings>>

    /**
     * The whole settings list is sent as the request body, and the empty success body is typed
     * Unit.
     */
    @PUT("rest/mobile-api/v5/chats.json/{chatId}/notification-settings.json")
    suspend fun updateNotificationSettings(
        @Path("chatId") chatId: Long,
        @Body notificationSettings: List<NotificationSettings>,
    ): Response<Unit>

}

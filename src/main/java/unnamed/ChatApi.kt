/*
 * Declares Retrofit suspend endpoints for a chat backend: deleting a message, looking up a coach
 * profile, sending a multipart message, adding and removing reactions, and fetching a page of
 * messages. Every method returns a Retrofit Response, so a non-2xx status reaches the caller as a
 * Response to inspect and not as a thrown HttpException.
 */
package unnamed

import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.chat.model.Coach
import com.garvavia.chat.model.ReactionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.POST

interface ChatApi {

    /**
     * Deletes a single message (DELETE); the response body is discarded as Unit.
     */
    @DELETE("/rest/mobile-api/v1/message.json/{messageId}")
    suspend fun getMessage(@Path("messageId") messageId: Long): Response<Unit>

    @GET("/rest/mobile-api/v1/coach-profile.json")
    suspend fun getCoachProfile(@Query("coachUserId") coachUserId: String): Response<Coach>

    @POST("/rest/mobile-api/v5/chats.json/{chatId}/messages.json")
    @Multipart
    suspend fun sendMessage(
        @Path("chatId") chatId: Long,
        @Part("text") text: RequestBody?,
        @Part("uuid") uuid: RequestBody?,
        @Part("dateCreated") dateCreated: RequestBody?,
        @Part("image") image: RequestBody?,
        @Part("messageReference") messageReference: RequestBody?
    ): Response<ChatMessageResponse>

    @POST("/rest/mobile-api/v5/messages.json/{messageId}/reactions")
    suspend fun addReaction(
        @Path("messageId") messageId: String,
        @Body reaction: ReactionRequest
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/rest/mobile-api/v5/messages.json/{messageId}/reactions", hasBody = true)
    suspend fun removeReaction(
        @Path("messageId") messageId: String,
        @Body reaction: ReactionRequest
    ): Response<Unit>

    /**
     * A null upperBoundMessageId drops that query parameter from the URL.
     */
    @GET("/rest/mobile-api/v5/chats.json/{chatId}/messages.json")
    suspend fun getMessages(
        @Path("chatId") chatId: Long,
        @Query("unitInfo") unitInfo: String,
        @Query("limit") limit: Long,
        @Query("upperBoundMessageId") upperBoundMessageId: Long?
    ): Response<List<ChatMessageResponse>>
}

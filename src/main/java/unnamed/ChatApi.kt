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
import retrofit2.Response as jY1
import okhttp3.RequestBody as sX1
import retrofit2.http.DELETE as q00
import retrofit2.http.POST as DE1
import retrofit2.http.POST as CE1

interface ChatApi {

    /**
     * Deletes a single message (DELETE); the response body is discarded as Unit.
     */
    @q00("/rest/mobile-api/v1/message.json/{messageId}")
    suspend fun getMessage(@Path("messageId") messageId: Long): jY1<Unit>

    @GET("/rest/mobile-api/v1/coach-profile.json")
    suspend fun getCoachProfile(@Query("coachUserId") coachUserId: String): jY1<Coach>

    @DE1("/rest/mobile-api/v5/chats.json/{chatId}/messages.json")
    @Multipart
    suspend fun sendMessage(
        @Path("chatId") chatId: Long,
        @Part("text") text: sX1?,
        @Part("uuid") uuid: sX1?,
        @Part("dateCreated") dateCreated: sX1?,
        @Part("image") image: sX1?,
        @Part("messageReference") messageReference: sX1?
    ): jY1<ChatMessageResponse>

    @CE1("/rest/mobile-api/v5/messages.json/{messageId}/reactions")
    suspend fun addReaction(
        @Path("messageId") messageId: String,
        @Body reaction: ReactionRequest
    ): jY1<Unit>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP form with hasBody
     * sends the reaction.
     */
    @HTTP(method = "DELETE", path = "/rest/mobile-api/v5/messages.json/{messageId}/reactions", hasBody = true)
    suspend fun removeReaction(
        @Path("messageId") messageId: String,
        @Body reaction: ReactionRequest
    ): jY1<Unit>

    /**
     * Retrofit drops a null query value, so upperBoundMessageId is sent only when given.
     */
    @GET("/rest/mobile-api/v5/chats.json/{chatId}/messages.json")
    suspend fun getMessages(
        @Path("chatId") chatId: Long,
        @Query("unitInfo") unitInfo: String,
        @Query("limit") limit: Long,
        @Query("upperBoundMessageId") upperBoundMessageId: Long?
    ): jY1<List<ChatMessageResponse>>
}

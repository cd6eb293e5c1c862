package unnamed

import com.garvavia.chat.model.Coach
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/** The chat's calls to the backend, with what the repository needs to build them. */
class ChatRemoteDataSource(
    val api: ChatApi,
    val moshi: Moshi,
    val dateFormatter: DateTimeHelper,
) {
    /** An unsuccessful response throws HttpException. */
    suspend fun deleteMessage(messageId: String) {
        val response = api.getMessage(messageId.toLong())
        if (!response.isSuccessful) throw HttpException(response)
    }

    /** The profile of the coach with this user id. */
    suspend fun fetchByKey(key: String): Coach = requireBody(api.getCoachProfile(key))
}

package unnamed

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The sign-on session's end (LogoutRepository): its refresh token stops working, and with it the session's tokens. */
interface SessionApi {
    @POST
    @FormUrlEncoded
    suspend fun logout(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<Unit>
}

package unnamed

/** The sign-on session's end (LogoutRepository): its refresh token stops working, and with it the session's tokens. */
interface SessionApi {
    @HttpPost
    @FormEncoded
    suspend fun logout(
        @RequestUrl url: String,
        @FormField("client_id") clientId: String,
        @FormField("refresh_token") refreshToken: String,
    ): HttpResponse<Unit>
}

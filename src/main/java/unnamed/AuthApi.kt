package unnamed

interface AuthApi {
    /**
     * OAuth authorization request with every parameter sent in the query string. The url is the
     * full endpoint.
     */
    @HttpGet
    suspend fun authorize(
        @RequestUrl url: String,
        @QueryParam("client_id") clientId: String,
        @QueryParam("state") state: String,
        @QueryParam("nonce") nonce: String,
        @QueryParam("response_mode") responseMode: String,
        @QueryParam("response_type") responseType: String,
        @QueryParam("scope") scope: String,
        @QueryParam("redirect_uri") redirectUri: String
    ): HttpResponse<RawBody>

    /**
     * Phone number and date of birth are form fields sent as given.
     */
    @HttpPost
    @FormEncoded
    suspend fun requestOtpByPhone(
        @RequestUrl remoteUrl: String,
        @FormField("mobilePhoneNumber") mobilePhoneNumber: String,
        @FormField("dateOfBirth") dateOfBirth: String
    ): HttpResponse<RawBody>

    /**
     * Exchanges an authorization code for tokens; redirect_uri is sent with the code.
     */
    @HttpPost
    @FormEncoded
    suspend fun fetchToken(
        @RequestUrl url: String,
        @FormField("client_id") clientId: String,
        @FormField("grant_type") grantType: String,
        @FormField("redirect_uri") redirectUri: String,
        @FormField("code") code: String
    ): HttpResponse<RawBody>

    @HttpPost
    @FormEncoded
    suspend fun verifyOtp(
        @RequestUrl remoteUrl: String,
        @FormField("otp") otp: String
    ): HttpResponse<RawBody>
}

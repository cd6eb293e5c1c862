/*
 * Declares Retrofit suspend endpoints for a sign-in sequence: an authorize request, an OTP request
 * by phone number and date of birth, OTP verification and a code-for-token exchange. Each method
 * takes its full target through @Url and returns the raw Response, so callers check the status and
 * read the body themselves.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthApi {
    /**
     * The query names match an OAuth 2.0 / OpenID Connect authorization request, and Retrofit
     * appends them to the given url.
     */
    @GET
    suspend fun authorize(
        @Url url: String,
        @Query("client_id") clientId: String,
        @Query("state") state: String,
        @Query("nonce") nonce: String,
        @Query("response_mode") responseMode: String,
        @Query("response_type") responseType: String,
        @Query("scope") scope: String,
        @Query("redirect_uri") redirectUri: String
    ): Response<ResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun requestOtpByPhone(
        @Url remoteUrl: String,
        @Field("mobilePhoneNumber") mobilePhoneNumber: String,
        @Field("dateOfBirth") dateOfBirth: String
    ): Response<ResponseBody>

    /**
     * Form fields for exchanging an authorization code for tokens.
     */
    @POST
    @FormUrlEncoded
    suspend fun fetchToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String
    ): Response<ResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun verifyOtp(
        @Url remoteUrl: String,
        @Field("otp") otp: String
    ): Response<ResponseBody>
}

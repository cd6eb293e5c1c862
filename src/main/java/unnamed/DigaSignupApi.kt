/*
 * Declares the Retrofit service for the onboarding and signup calls. Each method is a suspend call
 * returning a raw Response, so callers must check the status and body themselves. Every path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL, not the base
 * URL's own path. A signup session is created by one POST and later read back by id with a GET,
 * while verification codes are listed per patient and submitted with a separate POST on the same
 * path.
 */
package unnamed

import com.garvavia.digasignup.model.request.CreateSignupSessionRequest
import com.garvavia.digasignup.model.request.VerificationCodeRequest
import com.garvavia.digasignup.model.response.DiGAsResponse
import com.garvavia.digasignup.model.response.SignUpSessionStatusResponse
import com.garvavia.digasignup.model.response.VerificationCodeResponse
import com.garvavia.model.api.DigaOnboardingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DigaSignupApi {
    /**
     * This is the only method without the DigaSignupEndpoint marker. The body of Response<Unit> is
     * ignored, so success can only be read from the status code.
     */
    @POST("/rest/mobile-api/v5/onboarding-diga.json")
    suspend fun postOnboarding(@Body service: DigaOnboardingRequest): Response<Unit>

    /**
     * The Accept-Language value is sent as given for each call, which lets the caller choose the
     * language of the returned list.
     */
    @DigaSignupEndpoint
    @GET("/digasignup/digas")
    suspend fun getDigas(
        @Header("Accept-Language") acceptLanguage: String,
    ): Response<DiGAsResponse>

    /**
     * The Authorization value is a fixed literal set by the annotation, so no per-call token is
     * attached here.
     */
    @POST("/digasignup/email-verification/session.json")
    @Headers("Content-Type: application/json", "Authorization: not-auth-token")
    @DigaSignupEndpoint
    suspend fun createSignupSession(@Body request: CreateSignupSessionRequest): Response<SignUpSessionStatusResponse>

    /**
     * The uuid is sent as the patientUuid query parameter, and the response is parsed as a list of
     * codes.
     */
    @DigaSignupEndpoint
    @GET("/digasignup/verification-code/verification-code.json")
    public suspend fun getVerificationCodes(
        @Query("patientUuid") uuid: String
    ): Response<List<VerificationCodeResponse>>

    @POST("/digasignup/verification-code/verification-code.json")
    @Headers("Content-Type: application/json")
    @DigaSignupEndpoint
    suspend fun submitVerificationCode(@Body verificationCodeRequest: VerificationCodeRequest): Response<Unit>

    @Headers("Content-Type: application/json",
        "Cache-Control: no-cache",
        "Authorization: not-auth-token")
    /**
     * The sessionId is placed after the ".json" segment and is URL-encoded by Retrofit's default
     * Path handling. Cache-Control: no-cache asks intermediate caches to revalidate, so repeated
     * calls do not get a stale status.
     */
    @DigaSignupEndpoint
    @GET("/digasignup/email-verification/session.json/{sessionId}")
    public suspend fun getSignupSessionStatus(@Path(value = "sessionId") sessionId: String):
            Response<SignUpSessionStatusResponse>
}

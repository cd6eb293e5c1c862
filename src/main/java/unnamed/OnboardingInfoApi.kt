/*
 * Retrofit endpoint that posts an onboarding info request as JSON. The reply body is typed as
 * Unit, so callers only use the Response's status and headers.
 */
package unnamed

import com.garvavia.onboarding.model.OnboardingInfoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OnboardingInfoApi {

    @POST("/rest/mobile-api/v5/onboarding-info.json")
    @Headers("Content-Type: application/json")
    suspend fun fetchOnboardingInfo(
        @Body body: OnboardingInfoRequest,
    ): Response<Unit>
}

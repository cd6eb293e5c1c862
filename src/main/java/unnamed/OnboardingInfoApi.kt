package unnamed

import com.garvavia.onboarding.model.OnboardingInfoRequest

interface OnboardingInfoApi {

    /**
     * Posts the request as JSON; the response carries only Unit.
     */
    @HttpPost("/rest/mobile-api/v5/onboarding-info.json")
    @HttpHeaders("Content-Type: application/json")
    suspend fun fetchOnboardingInfo(
        @HttpBody body: OnboardingInfoRequest,
    ): ApiResponse<Unit>
}

package unnamed

/** The classic onboarding's answers on their way to the backend (onboarding-info). */
interface OnboardingRepository {
    /** True when the backend took the answers. */
    suspend fun postOnboardingInformation(information: OnboardingInformation): Boolean
}

/** The answers built into the request as OnboardingRequestBuilder makes it, posted through OnboardingInfoApi. */
class OnboardingRepositoryImplementation(
    private val onboardingInfoApi: OnboardingInfoApi,
    private val requestBuilder: OnboardingRequestBuilder,
) : OnboardingRepository {
    override suspend fun postOnboardingInformation(information: OnboardingInformation): Boolean =
        onboardingInfoApi.fetchOnboardingInfo(body = requestBuilder.build(input = information)).isSuccessful
}

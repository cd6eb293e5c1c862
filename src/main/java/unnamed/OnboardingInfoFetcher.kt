package unnamed

// Serves two roles: the measurement repository with the date helper,
// or the onboarding API with the request builder.
class OnboardingInfoFetcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) {
    /**
     * A wrongly typed second throws here, outside runCatching. Any failure inside, including a
     * wrong first, gives false rather than "empty".
     */
    suspend fun isLastWeekEmpty(): Boolean {
        val dateTimeHelper = second as DateTimeHelper
        return runCatching {
            val measurementRepository = first as MeasurementRepositoryImplementation
            measurementRepository.getWeightMeasurements(
                startDate = dateTimeHelper.today().minusDays(7),
                endDate = dateTimeHelper.today(),
            ).isEmpty()
        }.getOrDefault(false)
    }

    /**
     * Only valid when built with the API and request builder. In the other role, the casts throw.
     */
    suspend fun fetchOnboardingInfo(userInput: UserInput) = run {
        val onboardingInfoApi = first as OnboardingInfoApi
        val request = (second as OnboardingRequestBuilder).build(input = userInput)
        onboardingInfoApi.fetchOnboardingInfo(body = request)
            .isSuccessful
    }
}

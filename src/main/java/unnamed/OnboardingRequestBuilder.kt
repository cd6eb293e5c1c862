package unnamed

import com.garvavia.onboarding.model.OnboardingInfoRequest

class OnboardingRequestBuilder(
    private val weightLogRepo: ComposeHelpers,
    private val listMapper: HealthGoalMapper,
    private val itemMapper: ReasonListMapper
) : GoalsSource<OnboardingInput, OnboardingInfoRequest> {
    /**
     * Null parts of input stay null in the request; only non-null parts are mapped. otherSelected
     * is copied unchanged.
     */
    override suspend fun build(input: OnboardingInput): OnboardingInfoRequest {
        return OnboardingInfoRequest(
            otherSelected = input.otherSelected,
            initialWeightLog = input.initialWeightLog?.let { weightLogRepo.toRequest(it) },
            healthGoals = input.reasonsToJoin?.let { listMapper.map(input = it) },
            currentBarriers = input.barriersToChange?.let { itemMapper.map(input = it) }
        )
    }
}

/*
 * Assembles an onboarding request from user input. otherSelected passes through unchanged, and
 * each optional field goes through its own mapper.
 */
package unnamed

import com.garvavia.onboarding.model.OnboardingInfoRequest

class OnboardingRequestBuilder(
    private val weightLogRepo: WeightLogRequestMapper,
    private val listMapper: HealthGoalMapper,
    private val itemMapper: ReasonListMapper
) {
    suspend fun build(input: OnboardingInput): OnboardingInfoRequest {
        // A null input field skips its mapper and leaves the matching request field null.
        return OnboardingInfoRequest(
            otherSelected = input.otherSelected,
            initialWeightLog = input.initialWeightLog?.let { weightLogRepo.toRequest(it) },
            reasonsToJoin = input.reasonsToJoin?.let { listMapper.map(input = it) },
            barriersToChange = input.barriersToChange?.let { itemMapper.map(input = it) }
        )
    }
}

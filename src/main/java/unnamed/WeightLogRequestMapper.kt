package unnamed

import com.garvavia.onboarding.model.InitialWeightLogRequest

/**
 * The first weight log as the onboarding request sends it: unit and weight as entered. (ComposeHelpers
 * of kind 6 converts the same way; that merged class does not compile.)
 */
class WeightLogRequestMapper {
    fun toRequest(input: WeightLogInput) = InitialWeightLogRequest(input.unit, input.weight)
}

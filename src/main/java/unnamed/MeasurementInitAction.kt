/*
 * Sets the measurement screen's lower date bound from the onboarding date in the cached
 * configuration.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class MeasurementInitAction(val viewModel: MeasurementViewModel) {
    
    suspend fun run(scope: CoroutineScope) {
        val onboardingDate = viewModel.timeProvider.getCachedConfiguration()?.appOnboardingDate
        
        // If there is no cached configuration or no onboarding date, the state is left unchanged.
        // Otherwise data becomes a new MeasurementViewState built with only logDateBound.
        if (onboardingDate != null) {
            val state = viewModel.state
            state.value = viewModel.state.value.copy(
                data = MeasurementViewState(
                    logDateBound = onboardingDate
                )
            )
        }
    }
}

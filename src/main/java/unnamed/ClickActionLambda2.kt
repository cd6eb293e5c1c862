/*
 * Runs one of two click actions, chosen by kind. Kind 0 fetches meal plan details, and any other
 * kind tracks a sign-up event and launches PreLoginSignupInfo. receiver must have the type its
 * kind expects, or the cast throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClickActionLambda2(
    private val kind: Int,
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val viewModel = this.receiver as MealPlanViewModel
                // The id is read before the launch, so the fetch uses the value from the moment of
                // the click.
                val detailId = viewModel.mealPlanId
                viewModel.viewModelScope.launch(viewModel.context) { fetchMealPlanDetails(viewModel, detailId) }
            }
            else -> {
                val viewModel = this.receiver as ChannelBufferFlow
                AnalyticsEvents.track(viewModel.analytics.tracker, "View Sign Up Website", null)
                viewModel.viewModelScope.launch(viewModel.channel) { PreLoginSignupInfo(viewModel) }
            }
        }
    }
}

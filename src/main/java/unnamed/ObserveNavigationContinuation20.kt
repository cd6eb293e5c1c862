/*
 * Routes navigation events from the review-goal view model. Cancelling setup acts as a back press,
 * ToHomeGraph navigates home with its return message, and any other event is ignored.
 */
package unnamed

import com.garvavia.goals.review.fragment.ReviewGoalFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun ReviewGoalFragment.observeNavigation() {
    viewModel.navigation.collectLatest { event ->
        when (event) {
            is NavigationEvent14.CancelSetupGoal -> onOnBackPressed()
            is NavigationEvent14.ToHomeGraph -> {
                appNavigator.navigateTo(ReviewGoalGraphDirections.toHomeGraph(event.returnBackMessage))
            }

            else -> Unit
        }
    }
}

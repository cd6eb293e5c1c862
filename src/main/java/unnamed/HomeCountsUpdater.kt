/*
 * A string callback that emits the habits navigation event, then passes the selected day's meal
 * counts and the given key to the meal log navigator; each count is null when that day has no
 * entry.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel

internal class HomeCountsUpdater(
    private val viewModel: HomeViewModel,
) : (String) -> Unit {

    override operator fun invoke(p0: String) {
        viewModel.uiEvents.offerValue(HomeFragmentViewModel.NavigationEvent.NavigateToHabits)
        viewModel.mealLogNavigator.updateCounts(
            primaryCount = viewModel.dayMeals[viewModel.selectedDate]?.primary?.size,
            secondaryCount = viewModel.dayMeals[viewModel.selectedDate]?.secondary?.size,
            key = p0,
        )
    }
}

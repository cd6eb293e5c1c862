/*
 * Resolves the lazily created view model and passes it, with the fragment, to the fragment's
 * static collectInsights routine.
 */
package unnamed

import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment

class DailyNutritionInsightsCollector2(
    val fragment: DailyNutritionInsightsFragment,
    val liveData: androidx.lifecycle.ViewModelLazy<DailyNutritionInsightsViewModel>
) {

    suspend fun collect() {
        // Reading value creates the view model on first access.
        val viewModel = this.liveData.value  as DailyNutritionInsightsViewModel

        DailyNutritionInsightsFragment.collectInsights(this.fragment, viewModel)
    }

}

/*
 * Function object that takes a meal log and offers a navigate-to-edit event carrying its
 * updateMealLog through the view model's channel.
 */
package unnamed

class ItemSelectedHandler(
    private val viewModel: DietTrendsViewModel,
) : (MealLog2) -> Unit {

    override fun invoke(mealLog: MealLog2) {
        viewModel
            .mutableState
            .trySend(
                NavigationEvent3.NavigateToEditMealLog(
                    updateMealLog = mealLog.updateMealLog
                )
            )
    }
}

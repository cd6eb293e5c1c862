/*
 * On tap, offers a navigate-to-recipes event to the view model's state, then records an analytics
 * event.
 */
package unnamed

class DietTrendsTapAction(
    private val viewModel: DietTrendsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.mutableState.offerValue(NavigationEvent3.NavigateToRecipes)
        viewModel.stateSaver.analytics.trackEvent("Tap diet trends recipes cta", null)
    }
}

/*
 * Logs an analytics event with no parameters each time it is invoked.
 */
package unnamed

class ClearSearchInputAction(private val viewModel: RecipesSearchViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.dependencies.analytics.logEvent("Recipes Search Input Cleared", null)
    }
}

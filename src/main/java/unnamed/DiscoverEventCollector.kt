/*
 * Turns each navigation destination a flow emits into a call on the NavController held by the
 * discover fragment's sync manager. Because it is a FlowCollector, emit runs once for each value,
 * in the order they are emitted. NavigateBack goes back. Every other case builds a directions
 * object and navigates with it: cases that carry data pass that data along, and cases that carry
 * none use ActionOnlyNavDirections with a fixed action id.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.discover.DiscoverFragment
import kotlinx.coroutines.flow.FlowCollector

class DiscoverEventCollector(private val discoverFragment: DiscoverFragment) :
    FlowCollector<NavigationDestination2> {
    override suspend fun emit(value: NavigationDestination2) {
        // The controller is fetched from the fragment on each emit, so every value uses whichever
        // controller the sync manager holds at that moment.
        val navigator = discoverFragment.syncManager
        when (value) {
            // Every branch casts the controller to NavController, so a controller of another type
            // throws ClassCastException.
            NavigationDestination2.NavigateBack -> {
                (navigator.controller as NavController).navigateBack()
            }
            is NavigationDestination2.NavigateToWebView -> {
                // The content type goes in as its stringValue, after the url and the content id.
                val directions = ToDiscoverWebViewAction(
                    value.url,
                    value.contentId,
                    value.discoverContentType.stringValue
                )
                (navigator.controller as NavController).navigate(directions)
            }
            NavigationDestination2.NavigateToArticles -> {
                // ActionOnlyNavDirections carries only the action id and no arguments.
                val directions =
                    ActionOnlyNavDirections(R.id.to_articlesFragment)
                (navigator.controller as NavController).navigate(directions)
            }
            NavigationDestination2.NavigateToCategorizedRecipes -> {
                val directions = ActionOnlyNavDirections(R.id.to_recipes)
                (navigator.controller as NavController).navigate(directions)
            }
            is NavigationDestination2.NavigateToCourseOverview -> {
                // courseId is the only argument of the course overview directions.
                val directions = ToCourseOverviewAction(courseId = value.courseId)
                (navigator.controller as NavController).navigate(directions)
            }
            NavigationDestination2.NavigateGenerativeToMealPlans -> {
                val directions =
                    ActionOnlyNavDirections(R.id.to_generativeMealPlans)
                (navigator.controller as NavController).navigate(directions)
            }

            is NavigationDestination2.NavigateToCourseWebView -> {
                // A null skipUrls list becomes an empty list, so the destination never receives
                // null.
                val directions = CourseWebViewDirections(
                    value.url,
                    value.skipUrls.orEmpty()
                )
                (navigator.controller as NavController).navigate(directions)
            }
            is NavigationDestination2.NavigateToCategorizedRecipesWithDeeplinkParameters -> {
                // Only recipeId from the deeplink parameters reaches the recipes destination.
                val directions = ToRecipesDeeplink(value.recipeId)
                (navigator.controller as NavController).navigate(directions)
            }

            NavigationDestination2.NavigateToMealPlans -> {
                // Uses its own action id, separate from the one the generative meal plans branch
                // uses.
                val directions = ActionOnlyNavDirections(R.id.to_mealPlans)
                (navigator.controller as NavController).navigate(directions)
            }
        }
    }
}

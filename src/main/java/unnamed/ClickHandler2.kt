/*
 * Routes a no-argument click callback to one of five actions on the bound receiver, picked by
 * kind. Each branch casts receiver to the view model it needs, so a kind that does not match the
 * receiver's type throws ClassCastException.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Several bound method references share this class; kind selects the target.
class HomeScreenKt(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        // Kinds 0 to 3 pick fixed branches; any other value, negative included, falls to the home
        // branch.
        when (kind) {
            0 -> {
                (receiver as ContentViewModel).events.post(ContentEvent.Clicked)
            }
            1 -> {
                val viewModel = receiver as LearnViewModel
                viewModel.events.post(LearnEvent.ViewAll)
                val learnAnalytics = viewModel.learnAnalytics
                // The analytics event carries one property, content_type set to pick.
                val map = mapOf("content_type" to "pick")
                learnAnalytics.tracker.trackEvent("Learn View All", map)
            }
            2 -> {
                val viewModel = receiver as ConsentViewModel
                val url = viewModel.findLink("#privacy_policy")
                // If no link is found, nothing is posted and the click has no effect.
                if (url != null) {
                    viewModel.events.post(ConsentEvent.OpenLink(url))
                }
            }
            // This branch only hides the dialog by setting its flag to false.
            3 -> {
                (receiver as DialogViewModel).showDialog.set(false)
            }
            else -> {
                val viewModel = receiver as HomeViewModel
                // Navigation is posted before the tap is tracked.
                viewModel.navigationEvents.post(HomeNavigation.NutritionCompassRecipes)
                viewModel.analytics.tracker.track("Tap nutrition compass recipes cta")
            }
        }
    }
}

/*
 * Collects navigation events for the review-goal screen and carries each one out on the fragment's
 * nav controller or as a bottom sheet. Back navigates back, and Close goes to the goal level
 * explainer. OpenBottomSheet shows an information sheet whose confirm and cancel callbacks go to
 * the view model. NavigateToAdjust opens goal editing with the event's goal id and tracking
 * source. Any other value, null included, throws.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import kotlinx.coroutines.flow.FlowCollector

class ReviewGoalNavigator<T>(
    @JvmField val fragment: ReviewGoalFragment,
    @JvmField val navigatorState: ReviewGoalViewModel
) : FlowCollector<NavigationEvent23?> {
    override suspend fun emit(value: NavigationEvent23?) {
        when (value) {
            NavigationEvent23.Back -> {
                this.fragment.navigator.navController.navigateBack()
            }
            NavigationEvent23.Close -> {
                val directions = ActionOnlyNavDirections(R.id.navigateToGoalLevelExplainerScreen)
                this.fragment.navigator.navController.navigate(directions)
            }
            is NavigationEvent23.OpenBottomSheet -> {
                // The sheet is shown inside the view with id android.R.id.content found from
                // fragment.b0(); the !! throws if none is found.
                val rootView: View = this.fragment.b0().findViewById<View>(android.R.id.content)!!
                InformationBottomSheets.show(
                    rootView as ViewGroup,
                    value.informationBottomSheetData,
                    ConfirmCallback(6, navigatorState),
                    CancelCallback(6, navigatorState),
                    null,
                    24
                )
            }
            is NavigationEvent23.NavigateToAdjust -> {
                // The goal id and tracking source come from the event, and the remaining three
                // arguments are fixed values.
                val args = EditGoalFragmentArgs(
                    value.goalId,
                    value.trackingSource,
                    -1,
                    -1,
                    true
                ).toBundle()
                this.fragment.navigator.navController.navigate(R.id.navigateToEditGoal, args, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Turns navigation events from a flow into NavController calls for goals review: each event kind
 * maps either to navigating up or to one navigation action id. On every event the controller is
 * read from the fragment's sNavigator and cast to GoalsNavigatorImpl, so that navigator must be of
 * that type.
 */
package unnamed


import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.flow.FlowCollector
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.GoalsReviewFragment

class GoalsReviewNavigator(
  private val fragment: GoalsReviewFragment,
) : FlowCollector<NavigationEvent> {
  override suspend fun emit(event: NavigationEvent) {
    // Event kinds not matched here fall through with no navigation.
    when {
      event is NavigationEvent.NavigateBack -> {
        (fragment.sNavigator as GoalsNavigatorImpl).navController.navigateUp()
      }
      // Only this event carries arguments: its two goal totals and scheduled goal id go into a
      // bundle with the literal "home", and no NavOptions are passed.
      event is NavigationEvent.NavigateToReviewGoal -> {
        (fragment.sNavigator as GoalsNavigatorImpl).navController.navigate(
          R.id.navigateToReviewGoal,
          ReviewGoalFragmentArgs(
            event.totalActiveGoals,
            event.totalCompletedGoals,
            event.scheduledGoalId,
            "home",
          ).toBundle(),
          null,
        )
      }
      event is NavigationEvent.NavigateToReviewGoalsExplainerIntroScreen -> {
        (fragment.sNavigator as GoalsNavigatorImpl).navController.navigate(
          ActionOnlyNavDirections(R.id.navigateToReviewGoalsIntro),
        )
      }
      event is NavigationEvent.NavigateToReviewGoalsExplainerScreen -> {
        (fragment.sNavigator as GoalsNavigatorImpl).navController.navigate(
          ActionOnlyNavDirections(R.id.navigateToReviewGoalsExplainer),
        )
      }
      event is NavigationEvent.NavigateToHabits -> {
        (fragment.sNavigator as GoalsNavigatorImpl).navController.navigate(
          ActionOnlyNavDirections(R.id.navigateToHabits),
        )
      }
    }
  }
}

/*
 * Maps delete-goal outcome events to fragment bulletins, an error for failure and a success note
 * for success; other events are ignored.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import kotlinx.coroutines.flow.FlowCollector

class ReviewGoalEventCollector(
    val fragment: ReviewGoalFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or non-ReviewGoalEvent values.
        when (value as ReviewGoalEvent) {
            ReviewGoalEvent.ShowDeleteGoalFailed -> fragment.bulletin.showErrorRes(R.string.review_goal_toast_failure)
            ReviewGoalEvent.ShowDeleteGoalSuccessful -> fragment.bulletin.showSuccessRes(R.string.toast_success_goal_removed)
            else -> {}
        }
    }
}

/*
 * Collects goal-review events and shows the goal review error string on the fragment's bulletin.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

class GoalsReviewErrorObserver(val fragment: GoalsReviewFragment) : FlowCollector<GoalsReviewEvent> {
    override suspend fun emit(value: GoalsReviewEvent) {
        // Any other event type throws, so only ShowError events may be emitted here.
        if (value !is GoalsReviewEvent.ShowError) {
            throw NoWhenBranchMatchedException()
        }
        fragment.bulletin.showErrorRes(R.string.goal_review_error_body)
    }
}

/*
 * Sealed goal review event; ShowError carries a string resource id, which defaults to the goal
 * review error body.
 */
package unnamed

import com.garvavia.diga.R

sealed interface GoalReviewEvent {
    data class ShowError(
        val errorMessage: Int = R.string.goal_review_error_body
    ) : GoalReviewEvent
}

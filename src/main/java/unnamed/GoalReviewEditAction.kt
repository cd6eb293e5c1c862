/*
 * Builds a composable lambda showing an EditGoalButton with a trophy icon and goal-review edit
 * texts, forwarding taps to onEditClick.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

fun goalReviewEditAction(
    modifier: Modifier,
    onEditClick: () -> Unit
): @Composable () -> Unit = {
    EditGoalButton(
        modifier,
        R.drawable.ic_trophy,
        R.string.goal_review_action_edit_title,
        R.string.goal_review_action_edit_subtitle,
        onClick = onEditClick
    )
}

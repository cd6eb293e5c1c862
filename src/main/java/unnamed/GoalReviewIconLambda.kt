/*
 * Builds a composable lambda that shows the goal-review action with the bell icon and review
 * title. The modifier, icon size and click callback are passed through, and the action is always
 * enabled.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

fun GoalReviewIconLambda(
    actionButtonData: Modifier,
    maxBarCount: Int,
    onExit: ClickCallback
): @Composable () -> Unit =
{
    IconicTextUnitBuilder(
        modifier = actionButtonData,
        iconRes = R.drawable.ic_goal_setting_bell,
        titleRes = R.string.goal_review_action_review_title,
        iconSize = maxBarCount,
        enabled = true,
        onClick = onExit
    )
}

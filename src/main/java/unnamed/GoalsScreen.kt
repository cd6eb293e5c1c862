/*
 * Draws the goals screen as a LazyColumn. An explanation card appears first when the screen is
 * goal-centric, then one row for each completed goal, then a create-or-modify button for premium
 * users. The lambda that fills the list is remembered with all six inputs as keys, so it is
 * rebuilt only when one of them changes.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Wraps the explanation in WeightLogSuccessContent and leaves a 24 dp gap below it. The given
 * modifier applies to the explanation, not to the spacer.
 */
@Composable
fun ReviewGoalExplanationCard(modifier: Modifier, onReviewGoalExplanationCardClicked: () -> Unit) {
    WeightLogSuccessContent {
        ExplanationContent(modifier, onReviewGoalExplanationCardClicked)
    }
    Spacer(modifier = Modifier.height(24.dp))
}
@Composable
fun GoalsContent(
    modifier: Modifier,
    isGoalCentric: Boolean,
    isPremiumUser: Boolean,
    completedGoals: List<CompletedState>,
    onReviewGoalExplanationCardClicked: () -> Unit,
    onCompletedGoalClicked: (CompletedState) -> Unit,
    onCreateOrModifyGoalsButtonClicked: () -> Unit
) {
    // Remembered across recompositions, so the scroll position is kept while the list content
    // changes.
    val listState = rememberLazyListState()
    // Any input the lambda captures must be listed as a key. Otherwise the remembered lambda would
    // keep stale goals or callbacks.
    val listContent: LazyListScope.() -> Unit = remember(
        completedGoals,
        isGoalCentric,
        onReviewGoalExplanationCardClicked,
        onCompletedGoalClicked,
        isPremiumUser,
        onCreateOrModifyGoalsButtonClicked
    ) {
        {
            if (isGoalCentric) {
                item {
                    ReviewGoalExplanationCard(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        onReviewGoalExplanationCardClicked = onReviewGoalExplanationCardClicked
                    )
                }
            }
            // No key is given, so rows are identified by their position in completedGoals. Each
            // click passes that row's goal to onCompletedGoalClicked.
            items(completedGoals) { goal ->
                GoalItem(
                    goal = goal,
                    onClick = { onCompletedGoalClicked(goal) }
                )
            }
            // Placed after the goal rows, so the button comes last.
            if (isPremiumUser) {
                item {
                    GoalExplanationButton(onClick = onCreateOrModifyGoalsButtonClicked)
                }
            }
        }
    }
    LazyColumn(modifier, listState, content = listContent)
}

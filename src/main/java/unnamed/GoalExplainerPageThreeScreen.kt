/*
 * Renders the third goal-explainer page: a start-aligned, test-tagged column holding a
 * LevelsExplainer that lists goal levels one to three under the levels title string.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garvavia.diga.R

@Composable
fun showGoalExplainerPageThree() {
    // The test tag lets UI tests find this page.
    Column(
        modifier = androidx.compose.foundation.layout.h.c.testTag("reviewGoalExplainerPageThree"),
        horizontalAlignment = Alignment.Start
    ) {
        LevelsExplainer(
            modifier = Modifier,
            levels = listOf(
                GoalLevelOne,
                GoalLevelTwo,
                GoalLevelThree
            ),
            subtitle = R.string.goal_setting_explainer_levels_title
        )
    }
}

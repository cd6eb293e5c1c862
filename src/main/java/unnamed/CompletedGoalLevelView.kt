/*
 * Lays out a completed goal level as a column: the level badge, an 8 dp gap, then its description
 * text at full width in the titleSmall style.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun completedGoalLevelContent(
    modifier: Modifier,
    completedGoalLevel: CompletedGoalLevel
) {
    Column(modifier = modifier) {
        // The badge image and label come straight from the completed level.
        GoalLevelBadge(completedGoalLevel.badgeImage, completedGoalLevel.badgeLabel)
        Spacer(Modifier.height(8.dp))
        // The test tag goal_level_description lets UI tests find the description.
        Text(
            text = stringResource(completedGoalLevel.labelRes),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("goal_level_description"),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/*
 * Draws a full-width, rounded, clickable card with a plus icon beside a bold title and a secondary
 * description, and calls onClicked on tap.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun AddGoalItem(onClicked: () -> Unit) {
    // The outer 16dp horizontal padding comes before background and clickable, so it stays an
    // unpainted margin that does not react to taps; the inner padding after clickable lies inside
    // the card and its tap area.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.cardBackground, shape = RoundedCornerShape(12.dp))
            .clickable { onClicked() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("addAdjustGoalItem"),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = "icon plus",
        )
        // The title and description stack vertically, and the row's 12dp spacing keeps them apart
        // from the icon.
        Column {
            Text(
                text = stringResource(id = R.string.goal_setting_home_add_goals_label),
                style = MaterialTheme.typography.titleBold(),
            )
            Text(
                text = stringResource(id = R.string.goal_setting_home_add_goals_description),
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

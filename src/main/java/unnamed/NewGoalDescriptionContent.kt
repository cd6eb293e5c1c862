/*
 * Lays out a new goal's description as a centered, scrollable column with an icon, a title and a
 * subtitle separated by fixed spacers. Each of these three elements carries its own test tag so UI
 * tests can find it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun NewGoalDescriptionContent(data: GoalDescriptionData) {
    // Padding comes before verticalScroll, so the 24 dp inset stays fixed around the viewport
    // instead of scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacing is 16 dp above the 132 dp icon, 44 dp below it, and 8 dp between title and
        // subtitle.
        Spacer(modifier = Modifier.height(16.dp))

        IconImage(
            data.icon,
            Modifier
                .size(132.dp)
                .testTag(tag = "new_goal_description_image"),
            null,
        )

        Spacer(modifier = Modifier.height(44.dp))

        // The title fills the full width, so the text's own alignment, not the column's centering,
        // decides where the words sit.
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "new_goal_description_title"),
            style = MaterialTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = data.subTitle,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "new_goal_description_subtitle"),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

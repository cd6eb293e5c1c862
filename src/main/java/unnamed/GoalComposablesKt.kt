/*
 * Builds the rows of a goal list in Compose. GoalSwipeItem hands a SwipeGoal's fields to
 * GoalSwipeCardContent, with SwipeEditBackground as the right-card content and an optional
 * OverlineText slot. GoalItem fills GoalItemCardUi with a GoalItemHeader above a LinearProgress
 * bar. The header shows the progress number as text next to the description, and the bar gets the
 * same number divided by 100. Nothing here holds state: the swipe item passes
 * shouldAnimateProgress and onProgressAnimated straight through, and the card content decides what
 * to do with them.
 */
@file:JvmName("GoalComposablesKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun GoalSwipeItem(
    modifier: Modifier,
    goal: SwipeGoal,
    enabled: Boolean,
    onItemClicked: () -> Unit,
    onItemSwiped: () -> Unit,
    shouldAnimateProgress: () -> Boolean,
    onProgressAnimated: () -> Unit,
) {
    // Every callback goes through unchanged; only the overline slot and the right-card slot are
    // built here.
    GoalSwipeCardContent(
        modifier = modifier,
        iconUrl = goal.iconUrl,
        progress = goal.progress,
        title = goal.title,
        enabled = enabled,
        onItemClicked = onItemClicked,
        onItemSwiped = onItemSwiped,
        overlineText = goal.overlineText?.let {
            {
                OverlineText(text = it)
            }
        },
        rightCardContent = { SwipeEditBackground() },
        shouldAnimateProgress = shouldAnimateProgress,
        onProgressAnimated = onProgressAnimated)
}

@Composable
fun GoalItem(goal: ProgressGoal, onItemClicked: () -> Unit) {
    GoalItemCardUi(
        modifier = Modifier
            .composed { Modifier.testTag(goal.testTag) },
        title = goal.title,
        subtitle = goal.subtitle,
        trailingIcon = R.drawable.icon_chevron_right,
        onItemClicked = onItemClicked,
        rightCardContent = {
            GoalItemHeader(
                description = goal.description, progress = goal.progress.toString(),
                progressTextStyle = MaterialTheme.typography.progressText
            )
            Spacer(modifier = Modifier.height(4.dp))

            LinearProgress(progress = goal.progress.toFloat()/100f)
        }
    )
}

@Composable
fun LinearProgress(progress: Float) {
    // The bar fills the width and is 8dp tall, and clip cuts both the track and the indicator to
    // the theme's progress indicator shape.
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier.fillMaxWidth()
            .height(8.dp)
            .clip(MaterialTheme.shapes.progressIndicator),
        color = MaterialTheme.colorScheme.primary,
        trackColor = MaterialTheme.colorScheme.progressTrack,
    )
}

@Composable
fun GoalItemHeader(description: String, progress: String, progressTextStyle: TextStyle) {
    // Both texts align by baseline, so the larger progress style and the description sit on one
    // text line even though their font sizes differ.
    Row {
        Text(
            text = progress,
            style = progressTextStyle,
            modifier = Modifier.alignByBaseline().testTag("progress")
        )
        DescriptionText(
            text = description,
            modifier = Modifier.alignByBaseline().padding(start = 4.dp),
        )
    }
}

@Composable
fun SwipeEditBackground() {
    // The 16dp start padding here plus the column's 16dp horizontal padding places the icon and
    // label 32dp in from the start edge.
    Row(
        modifier = Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.primary, RectangleShape)
            .padding(start = 16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxHeight().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = "Edit"
            )
            Text(
                text = stringResource(id = R.string.goal_setting_home_swipe_action_edit),
                modifier = Modifier.testTag("Edit"),
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.swipeActionContent)
            )
        }
    }
}

@Composable
fun OverlineText(text: String) {
    // The 16dp end padding keeps the text off the trailing edge, and text cut at its bounds ends
    // in an ellipsis.
    Text(
        text = text,
        modifier = Modifier.padding(end = 16.dp).testTag("overlineText"),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodySmall.copy(color = OverlineTextColor),
    )
}

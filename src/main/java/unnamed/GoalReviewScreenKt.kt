/*
 * Compose UI for reviewing a goal, built from a ReviewGoalViewState. GoalReviewScreen stacks a
 * header image with the goal icon, the date range, the title, a completion and daily-average
 * summary, a weekly calendar and an optional level box, all inside one vertically scrolling
 * column. The delete confirmation dialog appears while the state flag is set, and both of its
 * buttons go to caller callbacks. Apart from the scroll position, the screen keeps no state of its
 * own. LabeledValue is the shared building block for the summary values, and each element carries
 * a test tag so UI tests can find it.
 */
@file:JvmName("GoalReviewScreenKt")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Draws the level content and overlays the help icon in the top-right corner of the same
 * 12dp-padded Box. Only the icon is clickable, and tapping it calls onHelpClicked.
 */
@Composable
fun GoalLevelBox(level: GoalLevel, onHelpClicked: () -> Unit) {
    ColoredCard(
        modifier = Modifier.testTag("goal_level_box"),
        shape = spacing.large,
        color = MaterialTheme.colorScheme.cardBackground
    ) {
        Box(Modifier.fillMaxWidth().padding(12.dp)) {
            GoalLevelContent(null, level)
            Icon(
                painterResource(R.drawable.ic_question_mark),
                "Goal level explanation icon",
                Modifier.align(Alignment.TopEnd).height(20.dp).clickable { onHelpClicked() }
                    .testTag("goal_level_box_help_image"),
                MaterialTheme.colorScheme.helpIconTint
            )
        }
    }
}

@Composable
fun ReviewSummary(completion: ReviewMetric, dailyAverage: ReviewMetric?) {
    // Min intrinsic height gives the row a bounded height, so the fillMaxHeight columns in
    // LabeledValue and the separator stretch to match the tallest child.
    Row(Modifier.height(IntrinsicSize.Min)) {
        // The completion column only shrinks to its intrinsic width when a second value shares the row
        val completionModifier = dailyAverage?.let { Modifier.width(IntrinsicSize.Min) } ?: Modifier
        LabeledValue(completionModifier, completion.title, "completion_title", completion.value, "completion", completion.unit, "completion_measurement")
        if (dailyAverage != null) {
            Spacer(Modifier.width(16.dp))
            VerticalSeparator()
            Spacer(Modifier.width(16.dp))
            // The daily average takes the rest of the row's width through weight. Its measurement
            // line joins target and unit with a space, so a target of "8000" and a unit of "steps"
            // show as "8000 steps".
            LabeledValue(
                Modifier.weight(1f),
                dailyAverage.title,
                "daily_average_title",
                dailyAverage.value,
                "daily_average_achieved",
                "${dailyAverage.target} ${dailyAverage.unit}",
                "daily_average_target"
            )
        }
    }
}

/**
 * Overlays the goal icon, 72dp and centered, on a 100dp-high illustration that fills the width.
 * Both images use the same review title string as their content description.
 */
@Composable
fun GoalHeader(icon: String) {
    Box(Modifier.height(100.dp)) {
        Image(
            painterResource(R.drawable.illustration_goal_review),
            stringResource(R.string.review_goal_title),
            Modifier.fillMaxWidth().testTag("static_header_image"),
            contentScale = ContentScale.FillWidth
        )
        GoalIcon(icon, Modifier.size(72.dp).align(Alignment.Center).testTag("goal_icon"), stringResource(R.string.review_goal_title))
    }
}

/**
 * Shows one summary value: a subtle title on top, then the value and its measurement side by side,
 * aligned on their text baselines.
 */
@Composable
fun LabeledValue(modifier: Modifier, title: String, titleTag: String, value: String, valueTag: String, measurement: String, measurementTag: String) {
    Column(modifier.fillMaxHeight()) {
        Text(
            title,
            Modifier.padding(bottom = 2.dp).testTag(titleTag),
            style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.textSubtle)
        )
        // Pushes the value row to the bottom of the column, so values in neighbouring columns line
        // up even when their titles wrap to different heights.
        Spacer(Modifier.weight(1f))
        Row {
            Text(value, Modifier.alignByBaseline().testTag(valueTag), style = MaterialTheme.typography.valueTextStyle())
            Spacer(Modifier.width(4.dp))
            // The measurement is cut to one line with an ellipsis, so a long target and unit
            // cannot push the row taller.
            Text(
                measurement,
                Modifier.alignByBaseline().testTag(measurementTag),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
fun GoalReviewScreen(modifier:Modifier, reviewGoalViewState:ReviewGoalViewState, onConfirmDeleteGoalButtonClicked:()->Unit, onDismissDeleteGoalButtonClicked:()->Unit, onHelpClicked:()->Unit) {
    // The dialog is composed before the content whenever showDeleteDialog is true. It only goes
    // away once the caller's callbacks update the view state so that the flag becomes false.
    if (reviewGoalViewState.showDeleteDialog) {
        ConfirmDialog(
            title=stringResource(R.string.goal_setting_review_delete_pop_up_title),
            text=stringResource(R.string.goal_setting_review_delete_pop_up_subtitle),
            confirmText=stringResource(R.string.review_goal_cta_remove),
            dismissText=stringResource(R.string.cancel),
            onConfirm=onConfirmDeleteGoalButtonClicked,
            onDismiss=onDismissDeleteGoalButtonClicked
        )
    }

    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).height(IntrinsicSize.Max)) {
        GoalHeader(reviewGoalViewState.icon)
        Column(Modifier.padding(16.dp)) {
            Text(
                reviewGoalViewState.dateRange,
                Modifier.testTag("date_range_text"),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.textSubtle)
            )
            Text(reviewGoalViewState.title, Modifier.testTag("title"), style = MaterialTheme.typography.displaySmall)
            Spacer(Modifier.height(16.dp))
            ReviewSummary(reviewGoalViewState.completion, reviewGoalViewState.dailyAverage)
            Spacer(Modifier.height(8.dp))
            HorizontalSeparator(Modifier.fillMaxWidth().height(1.dp))
            Spacer(Modifier.height(20.dp))
            val week = reviewGoalViewState.week
            WeeklyCalendar(week.days, week.values, week.labels)
            // The level box and the spacer above it appear only when the state holds a goal level.
            reviewGoalViewState.goalLevel?.let { level ->
                Spacer(Modifier.height(24.dp))
                GoalLevelBox(level, onHelpClicked)
            }
            Spacer(Modifier.height(55.dp))
        }
    }
}

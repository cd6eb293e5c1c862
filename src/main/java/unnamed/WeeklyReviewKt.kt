/*
 * Builds a weekly goal review screen. ReviewContent starts a loader on a view model whenever the
 * completed-days map changes, collects the model's view state, and shows either WeekGrid or a
 * loading indicator. WeekGrid places week labels beside seven day columns built from GoalSection
 * cells, which draw an optional streak bar and a status icon, and ends with a legend row. The grid
 * reads weekday names from the first week, so it needs at least one week with seven days.
 */
@file:JvmName("WeeklyReviewKt")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun GoalSection(day: StreakDay) {
    Row(
        Modifier.padding(vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only days in an ongoing streak draw the bar. Its weight(1f) takes the Row width the icon
        // leaves over, which pushes the icon to the right edge.
        if (day.ongoingStreak) {
            Spacer(
                Modifier
                    .weight(1f)
                    .height(2.dp)
                    .background(LocalColorScheme.current.accent(), Shapes.rectangleShape)
            )
        }
        GoalIcon(Modifier.size(16.dp), day.state)
    }
}

@Composable
fun GoalIcon(modifier: Modifier, status: GoalStatus) {
    // The caller's modifier sets the circle size (16dp in the grid, 12dp in the legend), while
    // iconSize sets the glyph inside it. NotSet uses a smaller 8dp dot.
    val (color, resId, iconSize) = when (status) {
        GoalStatus.Incomplete -> Triple(
            LocalColorScheme.current.let { ColorValues.incomplete },
            R.drawable.ic_close_small,
            16.dp
        )
        GoalStatus.Completed -> Triple(
            LocalColorScheme.current.accent(),
            R.drawable.checkmark,
            16.dp
        )
        GoalStatus.NotSet -> Triple(
            LocalColorScheme.current.neutral(),
            R.drawable.ic_dot,
            8.dp
        )
    }

    // The content description is the enum constant's name, for example "Completed", not a string
    // resource.
    val cdText = status.name

    Box(
        modifier = modifier.background(color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = cdText,
            modifier = Modifier.size(iconSize)
        )
    }
}

@Composable
fun DayOfWeekLabel(week: DayOfWeek) {
    // Monday and Wednesday get 2dp of end padding and every other day gets 4dp.
    val padding = when (week) {
        DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY -> 2.dp
        else -> 4.dp
    }

    Text(
        week.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
        modifier = Modifier
            .height(18.dp)
            .padding(start = 0.dp, top = 0.dp, end = padding, bottom = 0.dp),
        style = LocalTypography.current.caption
    )
}

@Composable
fun GoalLegend(status: GoalStatus?) {
    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null status stands for the streak entry. It draws a 12x2dp accent bar that matches the
        // bar in GoalSection instead of an icon.
        if (status != null) {
            GoalIcon(Modifier.size(12.dp), status)
            Spacer(Modifier.width(4.dp))

            val resId = when (status) {
                GoalStatus.Completed -> R.string.review_goal_weekly_completion_legend_completed
                GoalStatus.Incomplete -> R.string.review_goal_weekly_completion_legend_incomplete
                GoalStatus.NotSet -> R.string.review_goal_weekly_completion_legend_no_goal
            }

            Text(stringResource(resId), style = LocalTypography.current.caption)
        } else {
            Spacer(
                Modifier
                    .width(12.dp)
                    .height(2.dp)
                    .background(LocalColorScheme.current.accent(), Shapes.rectangleShape)
            )
            Spacer(Modifier.width(4.dp))

            Text(
                stringResource(R.string.review_goal_weekly_completion_legend_streak),
                style = LocalTypography.current.caption
            )
        }
    }
}

@Composable
fun WeekNumbers(weeks: Int) {
    Column(Modifier) {
        // The 30dp matches the header in each day column: an 18dp DayOfWeekLabel plus a 12dp
        // spacer. This keeps each week label level with its row.
        Spacer(Modifier.height(30.dp))
        // Labels are numbered from 1. With weeks = 0 the range 1..0 is empty and only the top
        // spacer is drawn.
        for (i in 1..weeks) {
            Text(
                stringResource(R.string.weekly_overview_weeks, i),
                maxLines = 1,
                style = LocalTypography.current.caption
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Composable
fun WeeklyCalendar(
    startDate: LocalDate,
    endDate: LocalDate,
    completedDays: Map<LocalDate, CompletedDay>
) {
    ReviewContent(startDate = startDate, endDate = endDate, completedDays = completedDays)
}

@Composable
fun WeekGrid(data: WeeklyOverviewViewState) {
    // Weights are relative, so seven columns of 0.12 split the width left after WeekNumbers into
    // equal parts.
    val percentWidth = 0.12f

    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(1f)) {
            WeekNumbers(data.weeklyData.weeks.size)

            // Column i shows day i of every week; a short last week leaves its later columns empty.
            for (i in 0..6) {
                Column(Modifier.weight(percentWidth), horizontalAlignment = Alignment.End) {
                    // The weekday header comes from the first week only. An empty week list or a
                    // first week shorter than seven days fails here.
                    DayOfWeekLabel(data.weeklyData.weeks[0].days[i].date.dayOfWeek)
                    Spacer(Modifier.height(12.dp))

                    data.weeklyData.weeks.forEach { week ->
                        week.days.getOrNull(i)?.let { GoalSection(it) }
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }

        Spacer(Modifier.height(8.dp))

        // Despite its name, this composable draws the legend: one entry for each GoalStatus, then
        // the streak entry.
        Divider()
    }
}

@Composable
fun Divider() {
    // Shows the four legend entries in the order Completed, Incomplete, NotSet, then streak.
    ChipRow(Modifier.fillMaxWidth(1f)) {
        GoalLegend(GoalStatus.Completed)
        GoalLegend(GoalStatus.Incomplete)
        GoalLegend(GoalStatus.NotSet)
        GoalLegend(null)
    }
}

@Composable
fun ReviewContent(
    viewModel: DashboardStateViewModel = hiltViewModel(),
    startDate: LocalDate,
    endDate: LocalDate,
    completedDays: Map<LocalDate, CompletedDay>
) {
    // The effect is keyed only on completedDays, so a change to startDate or endDate alone does
    // not start a new load.
    LaunchedEffect(completedDays) {
        WeeklyOverviewLoader(viewModel, startDate, endDate, completedDays).load()
    }

    val state by viewModel.viewState().collectAsState()

    // Success and empty states both draw the grid, and the cast expects the data to be a
    // WeeklyOverviewViewState for those statuses. Any other status draws nothing.
    when (state.status) {
        is UpdateSuccess,
        is EmptyValues -> {
            WeekGrid(state.data as WeeklyOverviewViewState)
        }
        is LoadingState -> LoadingIndicator()
        else -> {}
    }
}

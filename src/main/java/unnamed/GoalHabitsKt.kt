/*
 * Renders a Compose screen that lists habits below a header summarizing active goals. HabitsScreen
 * collects the view model's state and builds HabitsList only when the marker is EmptyValues or
 * UpdateSuccess. HabitsList puts ActiveGoalsSection as its first lazy item and adds one HabitItem
 * for each habit after it. Clicks and back presses go to the view model: the system back press and
 * the top bar's close icon both call onCloseClicked, the goals card passes its localized title,
 * and a habit row passes the Habit itself.
 */
@file:JvmName("GoalHabitsKt")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HabitsScreen(viewModel: HabitsViewModel) {
    // collectAsState reads the flow's latest value, so each new state the view model publishes
    // recomposes the screen.
    val state by viewModel.state.collectAsState()

    // Intercepts the system back press so it does the same as the close icon in the top bar.
    BackHandler {
        viewModel.onCloseClicked()
    }

    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            HabitsTopBar { viewModel.onCloseClicked() }
        },
        backgroundColor = ColorPalette.getLightningMagenta(LocalColorScheme.current)
    ) { padding ->
        when (state.marker) {
            // Only these two markers draw content; any other marker leaves the scaffold body empty
            // while the top bar stays visible.
            EmptyValues, is UpdateSuccess -> HabitsList(
                modifier = Modifier.padding(padding),
                activeGoalsCount = state.value.activeGoals,
                habits = state.value.habits,
                showChips = state.value.showChips,
                onActiveGoalsClick = { viewModel.onActiveGoalsClicked(it) },
                onHabitClick = { viewModel.onHabitsItemClicked(it) }
            )
            else -> {}
        }
    }
}

@Composable
fun HabitsList(
    modifier: Modifier,
    activeGoalsCount: Int,
    habits: List<Habit>,
    showChips: Boolean,
    onActiveGoalsClick: (String) -> Unit,
    onHabitClick: (Habit) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
    ) {
        // The header is a single item that always comes first, so it still shows when habits is
        // empty.
        item {
            ActiveGoalsSection(activeGoalsCount) {
                onActiveGoalsClick(it)
            }
        }
        // One row for each habit, in list order; with no key given, rows are identified by their
        // position.
        items(habits) { habit ->
            HabitItem(
                habit = habit,
                showChips = showChips,
                onClick = onHabitClick)
        }
    }
}

@Composable
fun ActiveGoalsSection(activeGoalsCount: Int, onActiveGoalsClick: (String) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .testTag("active_goals_title"),
            text = stringResource(R.string.goal_setting_habits_active_goals_section_title),
            color = ColorPalette.getPaletteColorF(LocalColorScheme.current),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.titleLarge
        )
        Text(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp)
                .testTag("active_goals_subtitle"),
            text = stringResource(R.string.goal_setting_habits_active_goals_section_subtitle),
            color = ColorPalette.getPaletteColorF(LocalColorScheme.current),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.bodyMedium
        )
        // The title is kept in a local so the click handler receives the same localized string
        // that the card shows as its heading.
        val title = stringResource(R.string.goal_setting_habits_active_goals_screen_title)
        // The card uses a local drawable with an empty iconUrl, and the count goes into the tag
        // slot (for example, activeGoalsCount 3 formats goal_tag_active_numbered with 3). The
        // streak slot stays null.
        habitItem(
            drawableResId = R.drawable.illustration_all_active_goals,
            iconUrl = "",
            title = title,
            subTitle = stringResource(R.string.goal_setting_habits_active_goals_card_title),
            dotLineAndFrequencyText = stringResource(R.string.goal_tag_active_numbered, activeGoalsCount),
            everydayStreakText = null,
            onItemClicked = { onActiveGoalsClick(title) }
        )
        Text(modifier = Modifier
            .padding(top = 40.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp)
            .testTag("goals_title"),
            text = stringResource(R.string.goal_setting_habits_all_habits_section_title),
            color = ColorPalette.getPaletteColorF(LocalColorScheme.current),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.titleLarge
        )
    }
}

@Composable
fun HabitItem(
    habit: Habit,
    showChips: Boolean,
    onClick: (Habit) -> Unit
) {
    // A count of zero gives null so no tag is built; for example, activeGoals 2 formats the active
    // tag with 2, while 0 gives null. doneTag below follows the same rule for completedGoals.
    val activeTag = if (habit.activeGoals != 0) {
        stringResource(R.string.goal_tag_active_numbered, habit.activeGoals)
    } else {
        null
    }
    val doneTag = if (habit.completedGoals != 0) {
        stringResource(R.string.goal_tag_done_numbered, habit.completedGoals)
    } else {
        null
    }

    habitItem(
        drawableResId = null,
        iconUrl = habit.iconUrl,
        title = habit.title,
        subTitle = habit.subTitle,
        dotLineAndFrequencyText = activeTag.takeIf { showChips },
        everydayStreakText = doneTag.takeIf { showChips },
        onItemClicked = { onClick(habit) },
    )
}

@Composable
fun HabitsTopBar(onClose: () -> Unit) {
    // The close icon calls onClose, which HabitsScreen routes to the same handler as the system
    // back press.
    AppTopBar(
        title = stringResource(R.string.goal_setting_habits_screen_title),
        navigationIcon = {
            NavigationIcon(iconRes = R.drawable.ic_close, onClick = onClose)
        }
    )
}

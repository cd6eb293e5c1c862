/*
 * Binds a compose screen to CreateGoalViewModel, which exposes its draft as plain mutable fields
 * rather than observable state. Each field is read once into remembered state, and every edit
 * writes the new value to both the state and the field. The steps list is filled after the screen
 * appears, so a polling effect waits for it, and only the top bar and a spinner show until then.
 * Paging moves index and currentIndex together. Close on the first page sends NavigateBack through
 * stepsState, and the last page's button calls createTask.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.garvavia.createGoal.CreateGoalNavigationEvent
import com.garvavia.createGoal.CreateGoalViewModel
import com.garvavia.diga.R
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * The create-goal flow, one page per step of [viewModel]'s steps: the goal, its target, its own
 * title, its days and its reminders. The view model keeps the flow in plain fields: the screen
 * shows them in compose state and writes each change back. Continue is enabled while the page is
 * valid (CreateGoalViewModel.isStepValid); on the last page it creates the goal.
 */
@Composable
fun CreateGoalScreen(viewModel: CreateGoalViewModel, presenter: ThemeProvider) = presenter {
    // The view model's init loads the goal and sets its steps once it is found.
    var steps by remember { mutableStateOf(viewModel.steps) }
    // The loop checks steps every 50 ms because a plain field gives recomposition nothing to
    // observe. The loop ends once the list has items. If the list never fills, the loop runs until
    // the screen leaves composition, which cancels the effect.
    LaunchedEffect(viewModel) {
        while (viewModel.steps.isEmpty()) delay(50)
        steps = viewModel.steps
    }
    // remember has no keys, so each of these values comes from the view model only on first
    // composition. After that, only this screen's own edits reach these values.
    var index by remember { mutableIntStateOf(viewModel.currentIndex) }
    var goal by remember { mutableIntStateOf(viewModel.goalDraft.goal) }
    var description by remember { mutableStateOf(viewModel.customGoalDescription) }
    var days by remember { mutableStateOf(viewModel.activeDays) }
    var reminders by remember { mutableStateOf(viewModel.reminderTimes.toList()) }
    // Save and Continue are disabled while the status is LoadingState, so a second tap cannot
    // start another createTask.
    val saving = viewModel.state.collectAsState().value.status is LoadingState

    Column(Modifier.fillMaxSize()) {
        // On page 0 the icon closes the whole flow. On any later page it steps back one page and
        // copies the new index into currentIndex.
        TopBar(if (index == 0) R.drawable.ic_close else R.drawable.ic_back, {
            if (index == 0) {
                viewModel.stepsState.trySend(CreateGoalNavigationEvent.NavigateBack)
            } else {
                index -= 1
                viewModel.currentIndex = index
            }
        })
        // return@Column stops drawing the outer Column here, which also skips the button. This
        // keeps steps[index] from running on an empty list.
        if (steps.isEmpty()) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            return@Column
        }
        // Back stops at 0 and Continue stops at lastIndex, so index stays within steps.
        val step = steps[index]
        // type supplies the minValue, maxValue and increment that bound the target.
        val type = viewModel.stepState
        // The target starts within its type's range.
        LaunchedEffect(step) {
            // The effect runs again each time the page changes. Entering CustomGoal clamps the
            // draft's target: with a range of 1000..20000, a goal of 0 becomes 1000 and is written
            // to goalDraft.
            if (step == GoalTrackingField.CustomGoal) {
                goal = goal.coerceIn(type.minValue, type.maxValue)
                viewModel.goalDraft = viewModel.goalDraft.copy(goal = goal)
            }
        }
        Column(
            // The goal's description (NewGoalDescriptionContent) pads and scrolls itself.
            Modifier.weight(1f).fillMaxWidth().let {
                // The description page gets the weighted area with no scroll and no padding. Every
                // other page scrolls and has 16 dp of padding.
                if (step == GoalTrackingField.GoalDescription) it else it.verticalScroll(rememberScrollState()).padding(16.dp)
            },
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            when (step) {
                GoalTrackingField.GoalDescription ->
                    NewGoalDescriptionContent(viewModel.state.collectAsState().value.data.taskDescription)

                GoalTrackingField.CustomGoal -> {
                    Text(stringResource(R.string.adjust_goal_header), style = MaterialTheme.typography.titleLarge)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The value text is drawn just before the second button, giving "− value
                        // +". Each tap adds the change and clamps it: with increment 500 and max
                        // 20000, + on 19800 gives 20300, which becomes 20000.
                        listOf(-type.increment, type.increment).forEachIndexed { i, change ->
                            if (i == 1) Text("$goal", style = MaterialTheme.typography.headlineMedium)
                            TextButton({
                                goal = (goal + change).coerceIn(type.minValue, type.maxValue)
                                viewModel.goalDraft = viewModel.goalDraft.copy(goal = goal)
                            }) { Text(if (change < 0) "−" else "+") }
                        }
                    }
                }

                GoalTrackingField.CustomGoalDescription -> {
                    Text(stringResource(R.string.custom_task_title), style = MaterialTheme.typography.titleLarge)
                    // Every keystroke updates both the local text and the view model's
                    // description.
                    OutlinedTextField(description, {
                        description = it
                        viewModel.customGoalDescription = it
                    }, Modifier.fillMaxWidth())
                }

                GoalTrackingField.GoalActiveDays -> {
                    Text(stringResource(R.string.tracking_days_title), style = MaterialTheme.typography.titleLarge)
                    // days is keyed by each weekday's string resource id, and a missing key counts
                    // as off.
                    WeekDay.entries.forEach { day ->
                        val on = days[day.resId] == true
                        Row(
                            Modifier.fillMaxWidth().toggleable(on, role = Role.Checkbox) {
                                // Adding the pair builds a new map, so the state sees a new value
                                // and recomposes. The same map goes to activeDays.
                                days = days + (day.resId to it)
                                viewModel.activeDays = days
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(stringResource(day.resId), Modifier.weight(1f))
                            Checkbox(on, null)
                        }
                    }
                }

                GoalTrackingField.GoalReminders -> {
                    Text(stringResource(R.string.reminders), style = MaterialTheme.typography.titleLarge)
                    reminders.forEach { reminder ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(reminder.time.format(DateTimeFormatter.ofPattern("HH:mm")), Modifier.weight(1f))
                            TopBarIconButton(R.drawable.ic_close, {
                                // List minus an element removes only its first equal entry. The
                                // view model gets its own ArrayList copy, not the state's list.
                                reminders = reminders - reminder
                                viewModel.reminderTimes = ArrayList(reminders)
                            })
                        }
                    }
                    // The measurement type's usual times, each once.
                    defaultTimes(viewModel.measurementType).map(::ReminderTime).firstOrNull { it !in reminders }?.let { next ->
                        TextButton({
                            // firstOrNull skips times already listed, so each default time can be
                            // added only once. The button disappears when all of them are present.
                            reminders = reminders + next
                            viewModel.reminderTimes = ArrayList(reminders)
                        }) { Text(stringResource(R.string.create_goal_add_reminder)) }
                    }
                }
            }
        }
        // last decides both what the button does and its label.
        val last = index == steps.lastIndex
        Button(
            {
                if (last) {
                    // On the last page the button creates the goal, and saving keeps the button
                    // disabled while the view model's status is LoadingState.
                    viewModel.createTask()
                } else {
                    // Continue moves forward one page only when isStepValid allows it. The new
                    // index goes to currentIndex as well.
                    index += 1
                    viewModel.currentIndex = index
                }
            },
            Modifier.fillMaxWidth().padding(16.dp),
            enabled = !saving && CreateGoalViewModel.isStepValid(viewModel),
        ) { Text(stringResource(if (last) R.string.save else R.string.continue_string)) }
    }
}

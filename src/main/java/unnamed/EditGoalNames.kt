package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.garvavia.diga.R
import com.garvavia.goals.edit.ui.EditGoalFragment
import com.garvavia.goals.model.MeasurementType
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import androidx.compose.foundation.Image

// Names the goal editor (EditGoalFragment, EditGoalViewModel, EditGoalScreen) is written with.

/** The edit screen's goal is a scheduled goal of the goals repository: it fetches it by its schedule id. */
typealias GoalFetcher = InterimGoalsRepositoryImplementation

typealias EditMode = EditGoalViewState.EditMode

typealias Preferences = PreferencesRepository

/** The edit screen's analytics, sent with the default destinations. */
class AnalyticsHolder3(val analytics: EventLogger2)

fun EventLogger2.logWithDefaults(eventName: String, params: Map<String, Any>) =
    logEvent(eventName, params.toMap<Any?, Any?>())

/** What the edit screen asks its fragment to do. */
sealed interface Event {
    data object NavigateBack : Event

    /** Open the reminder editor with the goal's reminder times (HH:mm). */
    data class EditReminders(val reminders: List<String>) : Event
}

/** A scheduled goal's daily target: as stored ([value]) and as the task counts it ([taskValue]). */
data class GoalTarget(val value: Double, val taskValue: Double)

/** What the edit form takes of a scheduled goal's template: its blueprint, titles and type. */
data class GoalInfo(val blueprintId: Long, val title: String, val subtitle: String, val measurementType: MeasurementType)

/**
 * A scheduled goal as the edit and review screens load it: its schedule [id], its template [goal] (goals.json),
 * its own [title] where it has one, its daily target, active days and reminder times (HH:mm); its period
 * ([startDate] to [endDate], none while it runs) and, once ended, how much of it was done.
 */
data class GoalDetails(
    val id: Long,
    val goal: GoalData,
    val title: String?,
    val dailyTarget: GoalTarget,
    val activeDays: List<DayOfWeek>,
    val reminderTimes: List<String>,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val progressSummary: ProgressSummary? = null,
) {
    val info: GoalInfo
        get() = GoalInfo(goal.id.toLong(), title ?: goal.title.orEmpty(), goal.subTitle.orEmpty(), goal.measurementType)

    val targets: GoalTarget get() = dailyTarget
}

/**
 * The scheduled goal [scheduleId] as it stands: its task of the coming week (a goal is listed on its active
 * days) or, where its period ended, its entry among today's ended goals with the days of its period; its
 * template and its reminders. An unknown goal throws.
 */
suspend fun InterimGoalsRepositoryImplementation.fetchGoal(scheduleId: Long): GoalDetails {
    val today = LocalDate.now()
    val days = api.getTasks(today.toString(), today.plusDays(6).toString()).requireBody()
    val active = days.flatMap { it.tasks.orEmpty() }.firstOrNull { it.scheduleId == scheduleId }
    val task = active ?: days.first().completedTasks.orEmpty().firstOrNull { it.scheduleId == scheduleId }
        ?: throw IllegalArgumentException("No task present for the given scheduleId")
    val template = requireNotNull(getGoalById(task.blueprintId)) { "Goal Details for the given goalId must exist in the local goals.json" }
    val reminders = api.getTaskReminders(scheduleId).requireBody()
    val target = task.goal.toDouble()
    val endDate = task.validTo?.let(LocalDate::parse)
    // An ended goal's result: its days (those it was active on) that reached their target.
    val progress = if (active != null || endDate == null) null else {
        val period = api.getTasks(task.validFrom, endDate.toString()).requireBody()
            .flatMap { it.tasks.orEmpty() }.filter { it.scheduleId == scheduleId }
        ProgressSummary(if (period.isEmpty()) 0 else period.count { it.completion >= it.goal } * 100 / period.size)
    }
    return GoalDetails(
        scheduleId, template, task.title, GoalTarget(target, target),
        reminders.activeDays.orEmpty().map(DayOfWeek::valueOf), reminders.reminders.orEmpty(),
        LocalDate.parse(task.validFrom), endDate, progress,
    )
}

fun GoalType.Companion.findByBlueprintId(blueprintId: Long): GoalType = GoalType.getByBlueprintId(blueprintId)

// The form data (GoalRepository.GoalData) under the names the view model and the screen read.
val GoalRepository.GoalData.days: Map<Int, Boolean> get() = activeDays
val GoalRepository.GoalData.remindersEnabled: Boolean get() = areRemindersEnabled
val GoalRepository.GoalData.reminderList: List<LocalTime> get() = reminders
val GoalRepository.GoalData.goal: Int get() = target
val GoalRepository.GoalData.goalType: CustomGoalData get() = goalData
val GoalRepository.GoalData.goalPickerType: GoalType get() = incrementType
val GoalRepository.GoalData.valueType: PickerType get() = taskGoalType
val GoalRepository.GoalData.showReminders: Boolean get() = areRemindersEnabled
val GoalRepository.GoalData.isGoalAdjustable: Boolean get() = showTaskGoal

/** BundleRemindersHandler's (Java) copy of the form data with the reminders switched and their times replaced. */
fun GoalRepository.GoalData.withReminders(enabled: Boolean, times: List<LocalTime>) =
    copy(areRemindersEnabled = enabled, reminders = times)

/** BundleRemindersHandler's (Java) copy of the screen state with new form data and reminders shown. */
fun EditGoalViewState.withData(data: GoalRepository.GoalData, remindersForDisplay: List<String>) =
    copy(data = data, remindersForDisplay = remindersForDisplay)

val CustomGoalData.pickerValues: List<String> get() = goalPickerValues
val CustomGoalData.nameRes: Int get() = (title as? StringInteger)?.value ?: R.string.daily_objective_custom_task
val CustomGoalData.descriptionRes: Int get() = unit

val EditGoalViewState.goalData: GoalRepository.GoalData? get() = data

/** The status of the edit screen's work (LoadingState.Loading, LoadingState.Error.Generic). */
val <T> StateValue<T>.state: Any? get() = status

val <T> StateValue<T>.isLoading: Boolean get() = status is LoadingState.Loading

/** Runs [block]; a failure is logged and handed to [onError] as well. */
suspend fun <R> BaseViewModel<*>.runSafely(onError: suspend (Throwable) -> Unit, block: suspend () -> R): Result<R> =
    runSafely(block).onFailure { onError(it) }

/** The fragment component's injection of the goal editor (FragmentComponentImpl). */
interface EditGoalFragmentInjector {
    fun inject(editGoalFragment: EditGoalFragment)
}

/** The goal editor's way on: back, or to the reminder editor with the goal's times. */
fun Releaser.navigate(event: Event) = when (event) {
    Event.NavigateBack -> navigateUp()
    is Event.EditReminders -> navigate(ToEditRemindersFragment(event.reminders.toTypedArray(), com.garvavia.utils.ActionType.UPDATING_EXISTING))
}

@Composable
fun AppBarIcon(imageResource: Int, onClick: () -> Unit) = AppBarIconButton(imageResource, onClick)

@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }

@Composable
fun LoadingButton(modifier: Modifier = Modifier) =
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }

/** A question with an optional title, confirmed or dismissed. */
@Composable
fun ConfirmDialog(
    title: String?,
    text: String?,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismiss,
    title = title?.let { { Text(it) } },
    text = text?.let { { Text(it) } },
    confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm) { Text(confirmButtonText) } },
    dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text(dismissButtonText) } },
)

/** An empty or failed screen: its picture, its text and what can be done. */
@Composable
fun EmptyState(imageRes: Int, textRes: Int, actions: @Composable () -> Unit) =
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Image(painterResource(imageRes), contentDescription = null)
        Text(stringResource(textRes))
        actions()
    }

/** The edit screen's note on what editing a goal changes, until dismissed. */
@Composable
fun EditGoalBanner(onDismiss: () -> Unit) =
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.adjust_goal_header), Modifier.weight(1f))
        TopBarIconButton(R.drawable.ic_close, onDismiss)
    }

/**
 * The goal's daily target: [goal] under its [name] and [description]; a number picker opens the picker
 * dialog, a picker with buttons steps by the type's increment within its range.
 */
@Composable
fun GoalValue(
    goal: Int,
    name: String,
    valueType: PickerType,
    pickerType: GoalType,
    description: String,
    onGoalNumberClicked: () -> Unit,
    onGoalValueChanged: (Int) -> Unit,
) = Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(name)
    Row(verticalAlignment = Alignment.CenterVertically) {
        when (valueType) {
            PickerType.NumberPicker -> Text("$goal", Modifier.clickable(onClick = onGoalNumberClicked).padding(8.dp))
            PickerType.PickerWithButtons -> listOf(-pickerType.increment, pickerType.increment).forEachIndexed { i, change ->
                if (i == 1) Text("$goal")
                androidx.compose.material3.TextButton({
                    onGoalValueChanged((goal + change).coerceIn(pickerType.minValue, pickerType.maxValue))
                }) { Text(if (change < 0) "−" else "+") }
            }
        }
    }
    Text(description)
}

/** The target's values to choose from, [selectedIndex] marked; choosing one hands on its index. */
@Composable
fun GoalPicker(title: String, values: List<String>, selectedIndex: Int, onSelected: (Int) -> Unit, onDismiss: () -> Unit) =
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            LazyColumn {
                itemsIndexed(values) { index, value ->
                    Text(
                        value,
                        Modifier.fillMaxWidth().clickable { onSelected(index) }
                            .then(if (index == selectedIndex) Modifier.background(LocalColorScheme.current.secondaryContainer) else Modifier)
                            .padding(12.dp),
                    )
                }
            }
        },
        confirmButton = {},
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )

/** The form data of a scheduled goal, as the repository loads it for the edit screen. */
suspend fun GoalRepository.toGoalData(goalDetails: GoalDetails): GoalRepository.GoalData = loadEditGoalData(goalDetails)

/** The build's configuration (AppConfig), as ConfigProvider hands it. */
typealias Config = AppConfig

val ColorValues.Secondary: androidx.compose.ui.graphics.Color
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.secondary

// The week-day chips of ActiveDaysPicker: a day on, a day off.
val ActiveDayBackground: androidx.compose.ui.graphics.Color
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.primaryContainer
val InactiveDayBackground: androidx.compose.ui.graphics.Color
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.surface
val ActiveDayBorder: androidx.compose.ui.graphics.Color
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.primary
val InactiveDayBorder: androidx.compose.ui.graphics.Color
    @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme.outline

/** The reminders' on/off switch. */
@Composable
fun SelectableOption(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    androidx.compose.material3.Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

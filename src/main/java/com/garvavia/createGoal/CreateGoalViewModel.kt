/*
 * Runs a step-by-step goal-creation wizard for the template goal named by the "goalId" argument. A
 * coroutine launched in init loads that goal, publishes its description, and picks four or five
 * steps from its type. The UI writes user input into the public mutable fields. createTask turns
 * those fields into a CreateScheduledGoal, saves it, logs analytics, and then reports the outcome
 * through the state and two rendezvous channels. isStepValid reads steps[currentIndex], so it
 * needs the load to have finished; until then steps is empty.
 */
package com.garvavia.createGoal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsClient
import unnamed.AnalyticsHolder
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.CreateGoalViewState
import unnamed.CreateScheduledGoal
import unnamed.CustomGoalData
import unnamed.DateTimeHelper
import unnamed.GoalDataLoader
import unnamed.GoalDataSource
import unnamed.GoalDescriptionData
import unnamed.GoalTrackingField
import unnamed.GoalTrackingField.CustomGoal
import unnamed.GoalTrackingField.CustomGoalDescription
import unnamed.GoalTrackingField.GoalActiveDays
import unnamed.GoalTrackingField.GoalDescription
import unnamed.GoalTrackingField.GoalReminders
import unnamed.GoalType
import unnamed.EmptyValues
import unnamed.launchOn
import unnamed.getGoalById
import unnamed.goalType
import unnamed.MeasurementTimes
import unnamed.ReminderTime
import unnamed.TaskReminderHandler
import unnamed.TaskRepository
import unnamed.TimberLogger
import unnamed.WeekDay
import unnamed.toError
import unnamed.toLoading

class CreateGoalViewModel @Inject constructor(
    logger: TimberLogger,
    private val dispatcherProvider: CoroutineDispatcher,
    private val taskRepository: TaskRepository,
    private val dailyReportRepository: GoalDataLoader,
    private val habitsRepository: MeasurementTimes,
    private val taskReminderHandler: TaskReminderHandler,
    private val analyticsClient: AnalyticsClient,
    private val goalDataSource: GoalDataSource,
    private val goalCreationUseCase: AnalyticsHolder,
    private val stringProvider: DateTimeHelper,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<CreateGoalViewState>(logger) {

    /**
     * Rendezvous channel: each send suspends until the fragment's collector takes it.
     */
    val stepsState = Channel<CreateGoalNavigationEvent>()

    val eventsFlow = Channel<CreateGoalUiAction>()

    /**
     * Empty until the init load finishes, and it stays empty if the goal is not found.
     */
    var steps: List<GoalTrackingField> = emptyList()

    /**
     * Must stay within 0 until steps.size for isStepValid to index steps.
     */
    var currentIndex = 0

    var stepState = GoalType.DEFAULT

    /**
     * Holds the raw number the user chose; at creation it is converted with measurementType.
     */
    var goalDraft = CustomGoalData(goal = 0)

    /**
     * Used only when steps contains CustomGoalDescription.
     */
    var customGoalDescription = ""

    /**
     * Keys are weekday resource ids matching WeekDay.resId; the value marks whether the day is
     * selected.
     */
    var activeDays: Map<Int, Boolean> = emptyMap()

    var reminderTimes = arrayListOf<ReminderTime>()

    var goalIconUrl = ""

    init {
        // This init runs before goalId and measurementType are read, so the state exists even if
        // reading those arguments throws.
        state = MutableStateFlow(StateValue(CreateGoalViewState(), EmptyValues))
    }

    /**
     * A missing argument makes construction fail instead of giving a default id.
     */
    val goalId: Int = savedStateHandle["goalId"]
        ?: throw IllegalStateException("No goalId argument passed to ViewModel")

    val measurementType: MeasurementType = savedStateHandle["measurementType"]
        ?: throw IllegalStateException("No measurementType argument passed to ViewModel")

    companion object {
        // Whitespace-only text fails the description step, and {d1 to false, d2 to true} passes
        // the days step while an empty map or all-false map fails it.
        fun isStepValid(viewModel: CreateGoalViewModel): Boolean {
            val fy = viewModel.steps[viewModel.currentIndex]
            return when (fy) {
                GoalDescription, CustomGoal, GoalReminders -> true
                CustomGoalDescription -> !viewModel.customGoalDescription.isBlank()
                GoalActiveDays -> viewModel.activeDays.filter { it.value }.isNotEmpty()
            }
        }
    }

    /**
     * Placed after goalId so goalId is already assigned when this block reads it.
     */
    init {
        viewModelScope.launch(dispatcherProvider) {
            // On a null goal, steps and the description state keep their initial values.
            val goal = taskRepository.getGoalById(goalId) ?: return@launch
            goalIconUrl = goal.iconUrl
            // Null title or subtitle becomes empty text in the view state.
            updateState { it.copy(data = it.data.copy(taskDescription = GoalDescriptionData(goal.iconUrl, goal.title.orEmpty(), goal.subTitle.orEmpty()))) }
            stepState = goal.goalType
            // Only the custom goal (CUSTOM) gets the custom description step, which makes five steps
            // instead of four.
            steps = when (goal.goalType) {
                GoalType.CUSTOM -> listOf(
                    GoalDescription,
                    CustomGoal,
                    CustomGoalDescription,
                    GoalActiveDays,
                    GoalReminders
                )
                else -> listOf(GoalDescription, CustomGoal, GoalActiveDays, GoalReminders)
            }
        }
    }

    fun createTask() {
        launchOn(dispatcherProvider) {
            // The inner launch uses viewModelScope's own context, not dispatcherProvider.
            viewModelScope.launch { runCreateTask() }
        }
    }

    private suspend fun runCreateTask() {
        // Loading status holds until one of the result branches below replaces it.
        state.value = state.value.toLoading()

        val result = runSafely {
            // For non-custom goals any typed description is dropped and null is sent instead.
            val customGoalDescriptionValue = if (CustomGoalDescription in steps) customGoalDescription else null
            val goalValue = goalDataSource.toGoalValue(goalDraft.goal, measurementType)
            val selectedDays =
                activeDays.filter { it.value }.keys.map { WeekDay.values().first { wd -> wd.resId == it }.key }
            // 24-hour, zero-padded: 7:05 becomes "07:05".
            val times = reminderTimes.map { it.time.format(DateTimeFormatter.ofPattern("HH:mm")) }
            val scheduledGoal = CreateScheduledGoal(
                goalId,
                customGoalDescriptionValue,
                goalValue,
                selectedDays,
                times
            )
            taskRepository.createGoal(scheduledGoal)

            // Report the created goal to analytics
            val habitId = savedStateHandle.get<Int>("habitId")
            // goal_name is the id as text, for example 12 becomes "12"; the two counts come from
            // the built goal, not the raw fields.
            val params = mutableMapOf<String, Any>(
                "weekly_frequency" to scheduledGoal.activeDays.size,
                "reminders_number" to scheduledGoal.reminders.size,
                "goal_name" to scheduledGoal.goalId.toString(),
                "goal_value" to scheduledGoal.target,
            )
            // Optional keys appear only when a custom title exists or a "habitId" argument was
            // passed.
            scheduledGoal.customTitle?.let { params["custom_string"] = it }
            habitId?.let { params["goal_habit"] = it.toString() }
            goalCreationUseCase.analytics.logEvent("Activate new goal", params.toMap())
        }
        // The toast send suspends until the fragment takes it, so navigation to home is sent only
        // after the success toast has been delivered.
        result.onSuccess {
            state.value = state.value.copy(status = EmptyValues)
            eventsFlow.send(CreateGoalUiAction.ShowToastWithIconUrl(iconUrl = goalIconUrl))
            stepsState.send(CreateGoalNavigationEvent.NavigateBackToHome)
        }
        // No navigation on failure, so the user stays on the wizard with an error status and a
        // failure toast.
        result.onFailure {
            state.value = state.value.toError()
            eventsFlow.send(CreateGoalUiAction.ShowToastWithIcon(R.string.review_goal_toast_failure, R.drawable.ic_error))
        }
    }

}

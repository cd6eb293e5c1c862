package unnamed

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import java.time.LocalTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Names the create-goal screen (CreateGoalFragment, CreateGoalViewModel) is written with.

/** The goals repository, as the create-goal view model takes it. */
typealias TaskRepository = InterimGoalsRepositoryImplementation

/** The goal template [goalId] of goals.json as the goal screens show it, or null where the assets hold none. */
fun InterimGoalsRepositoryImplementation.getGoalById(goalId: Int): GoalData? = habitTaskLoader.goalById(goalId)

/** A goal template's type: the template's id is its blueprint id (DEFAULT where no type has it). */
val GoalData.goalType: GoalType get() = GoalType.getByBlueprintId(id.toLong())

/**
 * A goal's target as a new task sends it. Targets are kept in the unit the picker shows (steps,
 * minutes, ml: GoalType's ranges), and GoalRepository reads them back unconverted, so the value goes
 * as picked.
 */
class GoalDataSource {
    fun toGoalValue(value: Int, measurementType: MeasurementType): Int = value
}

/** A reminder of a goal, at [time] of each active day (sent as HH:mm). */
data class ReminderTime(val time: LocalTime)

typealias Reminder = ReminderTime

/** The analytics client the create-goal view model takes (events go through [AnalyticsHolder]). */
typealias AnalyticsClient = EventLogger2

/** Taken by the create-goal view model, which calls nothing on it. */
class TaskReminderHandler

/** Taken by the create-goal view model, which calls nothing on it (the times are [defaultTimes]). */
class MeasurementTimes

/** The theme the create-goal screen is drawn in. */
typealias ThemeProvider = ThemeWrapper

/** The values a goal of [goalType] can take, from its minimum to its maximum by its increment. */
fun goalValues(goalType: GoalType): List<String> =
    (goalType.minValue..goalType.maxValue step goalType.increment).map { it.toString() }

/** The create-goal screen's way out: back one screen, or out of the habits flow once a goal is made. */
class SettingsState(@JvmField val navController: NavController) {
    fun navigateBack() = navController.popBackStack()

    fun navigateBackToHome() = navController.navigate(R.id.action_createGoal_to_habitsFragment_popUpToInclusive)
}

/** Runs [block] in the view model's scope on [dispatcher]. */
fun BaseViewModel<*>.launchOn(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(dispatcher, block = block)

/** The fragment component's entry for CreateGoalFragment (its base, HiltBaseFragment3, injects through it). */
interface CreateGoalComponent {
    fun inject(createGoalFragment: com.garvavia.createGoal.CreateGoalFragment)
}

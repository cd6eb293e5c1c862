package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.DisposableEffect
import com.garvavia.diga.R
import com.garvavia.goals.model.tasks.response.TaskResponse
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.time.LocalDate

// Names the list of goals to review (GoalsReviewFragment, its handlers, GoalsListContent, GoalsReviewNavigator) is written with.

/**
 * The goals whose period ended and that the patient has not reviewed yet, on the goals repository: today's
 * ended goals (the day's completedTasks) not marked reviewed, each with the share of its period's days that
 * reached the target. Core goals are those whose template has a period (goals.json's can_expire); the others
 * (medication) are additional. A goal tapped opens its review; the list is loaded again each time it shows.
 */
class GoalExplainerViewModel(
    val repository: InterimGoalsRepositoryImplementation,
    private val dispatcher: CoroutineDispatcher,
    eventLogger: EventLogger2,
) : ViewModel() {

    private val state = MutableStateFlow(StateValue(GoalsReviewData(), LoadingStatus as Any?))
    val data: StateFlow<StateValue<GoalsReviewData>> get() = state

    /** The running goals, core and additional (what "create goals" is tracked with). */
    var scheduledGoals = ScheduledGoals()

    val navigation = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    val navigationEvents: Flow<NavigationEvent> get() = navigation

    private val effects = Channel<GoalsReviewEvent>(Channel.BUFFERED)
    val sideEffects: Flow<GoalsReviewEvent> = effects.receiveAsFlow()

    val tracker = GoalsReviewTracker(eventLogger)
    val analytics = GoalsReviewAnalytics(eventLogger)

    /** The screen shows (again): the goals are loaded. */
    fun onConnection() {
        viewModelScope.launch(dispatcher) {
            try {
                state.value = StateValue(load(LocalDate.now()), null)
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = StateValue(state.value.data, e)
                effects.send(GoalsReviewEvent.ShowError)
            }
        }
    }

    private suspend fun load(today: LocalDate): GoalsReviewData {
        val week = repository.api.getTasks(today.toString(), today.plusDays(6).toString()).requireBody()
        val running = week.flatMap { it.tasks.orEmpty() }.distinctBy { it.scheduleId }
        val toReview = week.first().completedTasks.orEmpty().filter { it.isReviewed != true }.distinctBy { it.scheduleId }
        scheduledGoals = running.partition { canExpire(it) }.let { (core, additional) -> ScheduledGoals(core, additional) }

        // Each ended goal's days, over the periods of all of them at once.
        val periodDays = if (toReview.isEmpty()) emptyList() else {
            val from = toReview.minOf { LocalDate.parse(it.validFrom) }
            val to = toReview.maxOf { it.validTo?.let(LocalDate::parse) ?: today }
            repository.api.getTasks(from.toString(), to.toString()).requireBody().flatMap { it.tasks.orEmpty() }
        }
        val goals = toReview.mapIndexedNotNull { index, task ->
            val template = repository.getGoalById(task.blueprintId) ?: return@mapIndexedNotNull null
            val days = periodDays.filter { it.scheduleId == task.scheduleId }
            val share = if (days.isEmpty()) 0 else days.count { it.completion >= it.goal } * 100 / days.size
            template.canExpire to Completed(
                iconUrl = template.iconUrl,
                title = task.title ?: template.alternativeTitle.orEmpty(),
                description = template.subTitle.orEmpty(),
                goalId = task.blueprintId,
                scheduledGoalId = task.scheduleId,
                achievementPercentage = share,
                // The first goal to review draws the eye (PreferenceKey.SHAKE_GOALS_TO_REVIEW_FIRST_ITEM).
                shake = index == 0,
            )
        }
        val templates = repository.localHabits.flatMap { it.goalsIds }.toSet()
        return GoalsReviewData(
            activeGoals = goals.filter { it.first }.map { it.second },
            additionalGoals = goals.filterNot { it.first }.map { it.second },
            canCreateMoreGoals = (templates - running.map { it.blueprintId }.toSet()).isNotEmpty(),
        )
    }

    private fun canExpire(task: TaskResponse) = repository.getGoalById(task.blueprintId)?.canExpire ?: true

    /** An ended goal tapped: its review, with the counts of running and reviewable goals. */
    fun onCompletedGoalClicked(goal: Completed) {
        val reviewable = state.value.data.let { it.activeGoals.size + it.additionalGoals.size }
        navigation.tryEmit(
            NavigationEvent.NavigateToReviewGoal(
                scheduledGoals.coreGoals.size + scheduledGoals.additionalGoals.size, reviewable, goal.scheduledGoalId,
            )
        )
    }

    fun onBackPressed() {
        navigation.tryEmit(NavigationEvent.NavigateBack)
    }
}

/** The goals to review: core ([activeGoals]) and additional ones; whether a goal template is left to start. */
data class GoalsReviewData(
    val activeGoals: List<Completed> = emptyList(),
    val additionalGoals: List<Completed> = emptyList(),
    val canCreateMoreGoals: Boolean = false,
)

/** The patient's running goals (one task each), core and additional. */
data class ScheduledGoals(val coreGoals: List<TaskResponse> = emptyList(), val additionalGoals: List<TaskResponse> = emptyList())

/** The status of a screen's state (StateValue.status) while its data loads. */
object LoadingStatus

/** What the goals review asks its fragment to show. */
sealed interface GoalsReviewEvent {
    /** The goals could not be loaded. */
    data object ShowError : GoalsReviewEvent
}

/** "Create goals" from the review list: how many core and additional goals run. */
class GoalsReviewTracker(private val eventLogger: EventLogger2) {
    fun track(coreGoals: Int, additionalGoals: Int, source: String) =
        eventLogger.trackEvent("Open habits", mapOf("core_goals" to coreGoals, "additional_goals" to additionalGoals, "source" to source))
}

/** The review list's analytics (the explainer links). */
class GoalsReviewAnalytics(eventLogger: EventLogger2) {
    val eventTracker = GoalsReviewEventTracker(eventLogger)
}

class GoalsReviewEventTracker(private val eventLogger: EventLogger2) {
    fun trackEvent(name: String, params: Map<String, String>) = eventLogger.trackEvent(name, params)
}

typealias NavigationCollector = GoalsReviewNavigator
typealias SideEffectCollector = GoalsReviewErrorObserver
typealias ToastFactory = ToastPresenter
typealias GoalsNavigatorImpl = GoalsNavigator
typealias ReviewGoalFragmentArgs = ReviewGoalArgs

/** The review list's messages (the fragment component's syncApi). */
val GoalsReviewFragment.bulletin: ToastPresenter get() = syncApi

/** The review list's way on (the fragment component's stateWrapper). */
val GoalsReviewFragment.sNavigator: GoalsNavigator get() = stateWrapper

/** The fragment component's injection of the goals review (FragmentComponentImpl). */
interface GoalsReviewFragmentInjector {
    fun inject(goalsReviewFragment: GoalsReviewFragment)
}

/** GoalsReviewFragment's generated Hilt base, with the fields the fragment component sets. */
abstract class GoalsReviewBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    lateinit var syncApi: ToastPresenter
    lateinit var stateWrapper: GoalsNavigator

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GoalsReviewFragmentInjector).inject(this as GoalsReviewFragment)
        }
    }
}

/** An action of a top bar: the drawable [icon] in [tintColor], calling [onClick]. */
@Composable
fun ScaffoldIcon(modifier: Modifier, tintColor: Color, icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(icon), contentDescription = null, tint = tintColor)
    }
}

/** Calls [onResume] each time the screen's lifecycle resumes (its first showing and each return to it). */
@Composable
fun EffectHandler(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val current = rememberUpdatedState(onResume)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) current.value() }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/** A goal of the review list (GoalsContent): CompletedState.kt holds it as Completed. */
typealias CompletedState = Completed

/** The review list's explainer card: what a review is, and its link to the explainer. */
@Composable
fun ExplanationContent(modifier: Modifier, onClick: () -> Unit) = Column(modifier.fillMaxWidth()) {
    Text(
        stringResource(R.string.goal_setting_explainer_review_goals_first_body),
        style = LocalTypography.current.bodyStyle,
        modifier = Modifier.padding(16.dp),
    )
    TextButton(onClick = onClick, modifier = Modifier.padding(horizontal = 8.dp).testTag("reviewGoalsExplanation")) {
        Text(stringResource(R.string.goal_setting_explainer_review_goals_second_title))
    }
}

/** A goal to review: the share of its days that reached the target and its description; a tap opens its review. */
@Composable
fun GoalItem(goal: CompletedState, onClick: () -> Unit) =
    GoalItemCardUi(goal.iconUrl, goal.title, goal.actionIcon, onClick) {
        DescriptionText("${goal.achievementPercentage} % · ${goal.description}")
    }

/** The way to create goals where a template is left. */
@Composable
fun GoalExplanationButton(onClick: () -> Unit) =
    TextButton(onClick = onClick, modifier = Modifier.padding(horizontal = 8.dp).testTag("createGoals")) {
        Text(stringResource(R.string.goal_review_create_goals))
    }

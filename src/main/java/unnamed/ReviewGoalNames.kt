package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import java.time.temporal.ChronoUnit
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Names the review of a goal (ReviewGoalFragment, ReviewGoalNavigator, RepeatGoalCoroutine) is written with.

/** Where the review asks to go. */
sealed interface NavigationEvent23 {
    data object Back : NavigationEvent23

    /** The goal levels' explainer (the help of the level the goal reached). */
    data object Close : NavigationEvent23

    /** A question about the goal, asked in a bottom sheet. */
    data class OpenBottomSheet(val informationBottomSheetData: InformationBottomSheetData) : NavigationEvent23

    /** The goal editor, to start goal [goalId] again as changed there. */
    data class NavigateToAdjust(val goalId: Long, val trackingSource: String) : NavigationEvent23
}

/** RepeatGoalCoroutine's name for the review's navigation events. */
object ReviewGoalNavigationEvent {
    val Back = NavigationEvent23.Back
}

typealias ReviewGoalNavigationHandler = ReviewGoalNavigator<Any?>

/** The review's bottom sheet confirmed: the goal is removed. */
class ConfirmCallback(private val kind: Int, private val viewModel: ReviewGoalViewModel) : () -> Unit {
    override fun invoke() = viewModel.onRemoveConfirmed()
}

/** The review's bottom sheet dismissed: the review stays as it was. */
class CancelCallback(private val kind: Int, private val viewModel: ReviewGoalViewModel) : () -> Unit {
    override fun invoke() = Unit
}

/** Shows what the review tells (a failure) as a toast. */
class ReviewGoalEffectHandler(private val fragment: ReviewGoalFragment) : FlowCollector<ReviewGoalEffect> {
    override suspend fun emit(value: ReviewGoalEffect) = when (value) {
        is ReviewGoalEffect.ShowError -> Toast.makeText(fragment.requireContext(), value.messageRes, Toast.LENGTH_LONG).show()
    }
}

/** The review's way on: the fragment component's FlagStateHolder holds the fragment's NavController. */
val FlagStateHolder.navController: NavController get() = state

fun NavController.navigateBack() = navigateUp()

/** The fragment's activity (its minified name). */
fun Fragment.b0(): androidx.fragment.app.FragmentActivity = requireActivity()

// The scheduled goal as the review reads it.
val GoalDetails.details: GoalData get() = goal
val GoalDetails.target: GoalTarget get() = dailyTarget
val GoalDetails.reminders: List<String> get() = reminderTimes

/** The goal a repeat replaces, marked reviewed with it. */
val GoalDetails.repeatInterval: Long get() = id

/** The goal's name for analytics: its template's id. */
val GoalInfo.name: Long get() = blueprintId

/**
 * The goal's period as the review shows it (ScheduledGoalMapper's): its range formatted, the end the day before
 * validTo ([GoalDetails.endDate]), and its number of whole weeks; none where the goal has no period.
 */
fun GoalDetails.numberOfWeeks(context: Context, clock: DateTimeHelper): String? {
    val start = startDate ?: return null
    val validTo = endDate ?: return null
    val dateRange = clock.formatDateRange(start, validTo.minusDays(1L))
    val weeks = ChronoUnit.WEEKS.between(start, validTo)
    return String.format(context.getString(R.string.review_goal_number_of_weeks), dateRange.first, dateRange.second, weeks)
}

/** A goal's period as done: the share of its days whose target was reached, in percent. */
data class ProgressSummary(val completionRate: Int)

/** The repeat of a reviewed goal as a block for withContext: a new task like [goal], and [goalId] marked reviewed. */
@Suppress("FunctionName")
fun AdjustAndRepeatCoroutine(
    repository: InterimGoalsRepositoryImplementation,
    goal: CreateScheduledGoal,
    goalId: Long,
    completion: Any?,
): suspend CoroutineScope.() -> Boolean = { repository.adjustAndRepeat(goal, goalId) }

fun EventLogger2.logEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params.toMap<Any?, Any?>())

/** The fragment component's injection of the review (FragmentComponentImpl). */
interface ReviewGoalFragmentInjector {
    fun inject(reviewGoalFragment: ReviewGoalFragment)
}

/** ReviewGoalFragment's generated Hilt base, with the fields the fragment component sets. */
abstract class ReviewGoalBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    lateinit var syncApi: ToastPresenter
    lateinit var flagStateHolder: FlagStateHolder

    /** The review's navigator is the component's FlagStateHolder. */
    val navigator: FlagStateHolder get() = flagStateHolder

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ReviewGoalFragmentInjector).inject(this as ReviewGoalFragment)
        }
    }
}

/** The review of a goal: its result, then repeat, adjust or remove it. The fragment's view model. */
@Composable
fun ReviewGoalScreen() {
    val viewModel: ReviewGoalViewModel = viewModel()
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TopBar(R.drawable.ic_back, viewModel::onBackPressed)
        val details = state.details
        when {
            details == null && state.isError ->
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.goal_review_error_body))
                    PrimaryButton(stringResource(R.string.common_try_again), onClick = viewModel::load)
                }

            details == null -> CircularProgressIndicator(Modifier.padding(16.dp))

            else -> Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                AsyncImage(details.goal.iconUrl, null, Modifier.size(64.dp))
                Text(stringResource(R.string.review_goal_title), style = LocalTypography.current.titleLarge)
                Text(details.info.title)
                details.numberOfWeeks(LocalContext.current, viewModel.goalRepository.dateTimeHelper)?.let { Text(it) }
                details.progressSummary?.let {
                    Text(stringResource(R.string.review_goal_goal_completion))
                    Text("${it.completionRate} %")
                    // The level the period reached; its help explains the levels (as GoalReviewScreenKt's GoalLevelBox).
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CompletedGoalLevelView(Modifier.weight(1f), goalLevelOf(it.completionRate))
                        TopBarIconButton(R.drawable.ic_question_mark, viewModel::onLevelHelpClicked, Modifier.testTag("goalLevelHelp"))
                    }
                }
                val enabled = !state.isLoading
                PrimaryButton(stringResource(R.string.review_goal_cta_repeat), enabled = enabled, onClick = viewModel::onRepeat)
                SecondaryButton(stringResource(R.string.review_goal_cta_adjust), enabled = enabled, onClick = viewModel::onAdjust)
                SecondaryButton(stringResource(R.string.review_goal_cta_remove), enabled = enabled, onClick = viewModel::onRemove)
            }
        }
    }
}

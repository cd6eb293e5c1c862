package unnamed

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgs
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.goals.GoalsFragment
import com.garvavia.habits.HabitsFragment
import com.garvavia.goals.model.MeasurementType
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import androidx.compose.foundation.layout.RowScope

// Names the goal and habit screens are written with.

/** The goal screens' way on: the fragment's NavController, as the graph hands it (`new GoalsNavigator(getNavController())`). */
class GoalsNavigator(@JvmField val navController: NavController)

/** The habits screen's way on, as the graph hands it: built with `new PresenterState(0)`, its NavController set after. */
class PresenterState(arity: Int) {
    lateinit var presenter: NavController
}

/** The fragment component's injection of the goals list and the habits screen (FragmentComponentImpl). */
interface GoalsFragmentInjector {
    fun inject(goalsFragment: GoalsFragment)
}

interface HabitsFragmentInjector {
    fun inject(habitsFragment: HabitsFragment)
}

/** The goals list's generated Hilt base: its fragment component injects it once, on attach. */
abstract class GoalsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GoalsFragmentInjector).inject(this as GoalsFragment)
        }
    }
}

/** The habits screen's generated Hilt base: its fragment component injects it once, on attach. */
abstract class HabitsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as HabitsFragmentInjector).inject(this as HabitsFragment)
        }
    }
}

typealias EditGoalArgs = EditGoalFragmentArgs

/** What the goals list asks the fragment to do (GoalsEventCollector). */
sealed interface GoalsEvent {
    data object Back : GoalsEvent

    /** Edit the scheduled goal [habitId] (its schedule id); [isActive] when opened from the active goals. */
    data class EditGoal(val habitId: Long, val isActive: Boolean) : GoalsEvent

    /** Review the scheduled goal [goalId] whose period ended. */
    data class ReviewGoal(val goalId: Long) : GoalsEvent

    /** Schedule the goal template [goalId] of habit [habitId]. */
    data class CreateGoal(val habitId: Int, val goalId: Int, val measurementType: MeasurementType) : GoalsEvent
}

typealias GoalListEvent = GoalsEvent

/** The goals list: the goals of a habit (or all active goals) under [title]; [showTag] shows the active tags. */
data class GoalListState(val items: List<GoalListItem>, val title: String, val showTag: Boolean)

/** The goals list (GoalContent) reads the loading status as accountData. */
val StateValue<GoalListState>.accountData: Any? get() = status

/** A goal of the list: not scheduled (NotActiveItem), scheduled (ActiveItem) or ended and to be reviewed (CompletedItem). */
sealed class ListItem {
    abstract val actionIcon: Int
}

typealias GoalListItem = ListItem
typealias HabitGoalItem = ListItem

/** A day of the week as the goals list writes it: its short name in the device's language. */
class DayOfWeekLabel(arity: Int, private val mapper: HabitGoalMapper) : (DayOfWeek) -> CharSequence {
    override fun invoke(day: DayOfWeek): CharSequence = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
}

/** The goals list's answer to a goal tapped: schedule a template, edit a scheduled goal, review an ended one. */
fun GoalListViewModel.onHabitsItemClicked(item: GoalListItem) {
    navigationEvents.trySend(
        when (item) {
            is NotActiveItem -> GoalsEvent.CreateGoal(habitId.toInt(), item.goalId, MeasurementType.fromName(item.measurementType))
            is ActiveItem -> GoalsEvent.EditGoal(item.scheduleId, showActiveGoals)
            is CompletedItem -> GoalsEvent.ReviewGoal(item.scheduleId)
        }
    )
}

/** The create-goal screen for goal template [goalId] of habit [habitId], from the goals list. */
fun CreateGoalDirections(habitId: Int, goalId: Int, measurementType: MeasurementType) =
    ActionGoalsToCreateGoalFragment(goalId, habitId, measurementType)

/** The review of scheduled goal [goalId]; [source] says where it was opened from. */
data class ReviewGoalArgs(val totalActiveGoals: Int, val totalReviewableGoals: Int, val goalId: Long, val source: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("totalActiveGoals", totalActiveGoals)
        putInt("totalReviewableGoals", totalReviewableGoals)
        putLong("goalId", goalId)
        putString("activeGoalRoute", source)
    }
}

/** The close or back icon of a screen's top bar. */
@Composable
fun NavigationIcon(iconRes: Int, onClick: () -> Unit) = TopBarIconButton(iconRes, onClick)

/** A screen shown as a modal sheet: its title bar above the content, on [backgroundColor]. */
@Composable
fun BaseModalSheetLayout(
    windowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    backgroundColor: Color,
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldLayout(
    modifier = modifier,
    topBar = title,
    containerColor = backgroundColor,
    contentWindowInsets = windowInsets,
    content = content,
)

/** A goal's card in the goals list: its icon, title, what [content] adds, and the action icon. */
@Composable
fun GoalItemCardUi(iconUrl: String, title: String?, actionIcon: Int, onClick: () -> Unit, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(ColorPalette.getPaletteColorA(LocalColorScheme.current), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text(text = title.orEmpty(), style = LocalTypography.current.labelSmall, modifier = Modifier.testTag("goalItemTitle"))
            content()
        }
        TopBarIconButton(actionIcon, onClick)
    }
}

/** The habits screen's close button, at the screen's top start (it takes no more room than its icon), and the goals review's frame. */
object ButtonComposable {
    @Composable
    fun CloseButton(onCloseClick: () -> Unit) =
        CloseIconButton(onClick = onCloseClick, modifier = Modifier.wrapContentSize(Alignment.TopStart))

    /** The goals review's frame: a top bar with [title], a back arrow calling [onBackPressed] and the actions of [appBarContent]. */
    @Composable
    operator fun invoke(
        appBarContent: @Composable RowScope.() -> Unit,
        title: Int,
        onBackPressed: () -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) = ScaffoldLayout(
        topBar = {
            TopBar(
                title = androidx.compose.ui.res.stringResource(title),
                navigationIcon = { BackButton(onBackPressed) },
                actions = appBarContent,
            )
        },
        content = content,
    )
}

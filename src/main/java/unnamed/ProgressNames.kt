package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.ui.progress.ProgressFragment

// The progress tab's names under the build's classes.

typealias UiText = TextValue
typealias PlainText = StringLiteral

/** A chart entry's level: the nutrition compass level of its nutrient. */
typealias ChartLevel = CompassLevel

/**
 * The progress tab's measurement section: how many series have measurements and their graphs (WeightChartLoader's:
 * GraphItem, or ComposeGraphItem for the new weight chart).
 */
data class HealthViewState(val loggedSeriesCount: Int, val graphs: List<*> = emptyList<Any>())

/** What the progress tab navigates with: the context (activities) and the tab's navigation controller. */
class ProgressPresenter(val context: Context, val navController: NavController)

/** The progress tab's injector. */
interface ProgressFragmentComponent {
    fun inject(progressFragment: ProgressFragment)
}

/** What the tab navigates with (the graph sets it). */
val ProgressFragment.navigator: ProgressPresenter get() = progressPresenter

/** After the motto's edit: the tab shows the motto saved. */
fun ProgressFragment.editUserMotto() = viewModel.refreshGoals()

/** The progress tab's top bar (ProgressScreenUi's): the tab's title. */
@Composable
fun ProgressTopBar() = TopBar(stringResource(R.string.tab_progress))

/** The progress tab's motto (ProgressScreenUi's): the patient's motto, or its example dimmed while none is set; a tap edits it. */
@Composable
fun GoalsSection(state: GoalsViewState, onEditGoalClick: () -> Unit) = Text(
    state.motto.asString(),
    Modifier.fillMaxWidth().clickable(onClick = onEditGoalClick).padding(16.dp),
    color = if (state.displayInactiveState) LocalAppColors.current.hintTextColor else LocalAppColors.current.textColor,
)

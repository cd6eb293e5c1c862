package unnamed

import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.garvavia.ui.progress.ProgressFragment

// The progress tab's names under the build's classes.

typealias UiText = TextValue
typealias PlainText = StringLiteral

/** A chart entry's level: the nutrition compass level of its nutrient. */
typealias ChartLevel = CompassLevel

/**
 * The progress tab's measurement section: how many series have measurements, how many each (by series id), and
 * their graphs (WeightChartLoader's: GraphItem, or ComposeGraphItem for the new weight chart).
 */
data class HealthViewState(val loggedSeriesCount: Int, val measurementCounts: Map<Int, Int> = emptyMap(), val graphs: List<*> = emptyList<Any>())

/** What the progress tab navigates with: the context (activities) and the tab's navigation controller. */
class ProgressPresenter(val context: Context, val navController: NavController)

/** The progress tab's injector. */
interface ProgressFragmentComponent {
    fun inject(progressFragment: ProgressFragment)
}

/** A navigation action without arguments (ProgressNavigationCollector's). */
typealias ActionNavigation = ActionOnlyNavDirections

/** What the tab navigates with (the graph sets it). */
val ProgressFragment.navigator: ProgressPresenter get() = progressPresenter

/** After the motto's edit: the tab shows the motto saved. */
fun ProgressFragment.editUserMotto() = viewModel.refreshGoals()

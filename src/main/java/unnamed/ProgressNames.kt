package unnamed

import android.content.Context
import androidx.navigation.NavController
import com.garvavia.ui.progress.ProgressFragment

// The progress tab's names under the build's classes.

typealias UiText = TextValue
typealias PlainText = StringLiteral

/** A chart entry's level: the nutrition compass level of its nutrient. */
typealias ChartLevel = CompassLevel

/** The progress tab's measurement section: how many series have measurements, and how many each (by series id). */
data class HealthViewState(val loggedSeriesCount: Int, val measurementCounts: Map<Int, Int> = emptyMap())

/** What the progress tab navigates with: the context (activities) and the tab's navigation controller. */
class ProgressPresenter(val context: Context, val navController: NavController)

/** The progress tab's injector. */
interface ProgressFragmentComponent {
    fun inject(progressFragment: ProgressFragment)
}

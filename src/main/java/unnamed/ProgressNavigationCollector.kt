/*
 * Turns progress navigation events from a flow into real navigation for a fragment. collect
 * suspends and gathers the flow only while the fragment's view lifecycle is at least minState, and
 * restarts collection each time the lifecycle re-enters that state. Graph events start a separate
 * activity with the series id. Every other event navigates through progressFragment's navigator
 * controller, and the personal-goal event first registers a result listener.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.ui.progress.ProgressFragment
import com.garvavia.ui.progress.ProgressNavigation
import kotlinx.coroutines.flow.Flow

class ProgressNavigationCollector(
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<ProgressNavigation>,
    private val progressFragment: ProgressFragment,
) {
    suspend fun collect() {
        // viewLifecycleOwner throws if the fragment has no view, so collect may only be called
        // while the view exists.
        val owner = fragment.viewLifecycleOwner
        owner.lifecycle
            .repeatOnLifecycle(state = minState) {
                flow.collect {
                    when (it) {
                        is ProgressNavigation.NavigateToGraph -> {
                            val context = progressFragment.navigator.context
                            val intent = Intent(context, MeasurementActivity::class.java)
                            // The series id travels under the "seriesId" extra key, so the
                            // receiving activity has to use the same string.
                            intent.putExtra(
                                "seriesId",
                                it.seriesId
                            )
                            context.startActivity(
                                intent
                            )
                        }
                        is ProgressNavigation.NavigateToNewMeasurementChart -> {
                            // Unlike the graph event, this stays inside the navigation graph and
                            // passes the series id through generated directions.
                            progressFragment.navigator.navController.navigate(
                                NavigateToMeasurementCharts(
                                    it.seriesId
                                )
                            )
                        }
                        ProgressNavigation.NavigateToDietTrends -> {
                            progressFragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.navigateToDietTrends))
                        }
                        ProgressNavigation.NavigateToDietaryPreferences -> {
                            progressFragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.navigateToDietaryPreferences))
                        }
                        ProgressNavigation.NavigateToEditPersonalGoal -> {
                            // The listener is registered before navigating, so a result sent under
                            // "editUserMottoRequest" is caught. It is bound to progressFragment's
                            // lifecycle and replaces any earlier listener for that key. It ignores
                            // the bundle and just calls editUserMotto.
                            progressFragment.parentFragmentManager.setFragmentResultListener("editUserMottoRequest", progressFragment) { _, _ ->
                                progressFragment.editUserMotto()
                            }
                            progressFragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.navigateToEditPersonalMotto))
                        }
                    }
                }
            }
    }
}

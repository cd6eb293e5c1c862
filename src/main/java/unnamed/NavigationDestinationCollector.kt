/*
 * On each root view state, inflates root_navigation, makes the state's destination its start and
 * installs the graph on the nav host's controller. A destination absent from the graph is logged
 * as an error and finishes the activity.
 */
package unnamed

import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector

class NavigationDestinationCollector(
    private val activity: RootActivity,
) : FlowCollector<StateValue<RootViewState>> {

    override suspend fun emit(value: StateValue<RootViewState>) {
        val destination = value.data.startDestination
        // The cast fails if nav_host is missing or is not a NavHostFragment.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController

        // Inflated anew per emission, so changing the start destination leaves the graph in use
        // untouched until it is replaced.
        val navGraph = navController.navInflater.inflate(R.navigation.root_navigation)
        val node = navGraph.findNode(destination.id)
        if (node == null) {
            val ex =
                IllegalArgumentException("Destination $destination not found in root_navigation graph")

            activity.logger.logError(ex)
            activity.finish()
        } else {
            navGraph.setStartDestination(destination.id)
            // Assigning a new graph resets the back stack to the new start destination.
            navController.graph = navGraph
        }
    }
}

/*
 * Handles a home item chosen by id by logging a graph-opened event asynchronously and then
 * navigating.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlinx.coroutines.async

class HomeUpdateContinuation(
    private val homeViewModel: HomeViewModel
) : (Int) -> Unit {

    override fun invoke(nId: Int) {
        val analytics = homeViewModel.analytics
        analytics.scope.async {
            analytics.logGraphOpened(nId)
        }
        // Navigation happens only when showSensitiveDataHint returns false, and the OpenGraph
        // action carries the same id.
        if (!homeViewModel.showSensitiveDataHint(
                nId,
                SensitiveData.SensitiveDataAction.OpenGraph(nId)
            )
        ) {
            homeViewModel.navigateToHomeItem(nId)
        }
    }

}

/*
 * Applies bottom-navigation events to the main container fragment. A visibility event shows the
 * bottom bar or removes it from layout with GONE, and a selection event passes the chosen item to
 * the fragment's main view model.
 */
package unnamed

import android.view.View
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val fragment: MainContainerFragment,
) : FlowCollector<BottomNavigationEvent> {

    override suspend fun emit(value: BottomNavigationEvent) {
        when (value) {
            is BottomNavigationEvent.OnBottomNavigationVisibility ->
                fragment.binding.bottomActivityNavigation.root.visibility =
                    if (value.visible) View.VISIBLE
                    else View.GONE
            is BottomNavigationEvent.OnBottomNavigationSelection -> {
                val hostViewModel = fragment.mainViewModel
                hostViewModel.onBottomMenuSelected(value.item)
            }
        }
    }
}

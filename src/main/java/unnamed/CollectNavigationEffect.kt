/*
 * Collects navigation events from flow while the fragment's view lifecycle is active, and handles
 * Dismiss by calling j0(false, false) on the fragment.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CollectNavigationEffect(
    private val fragment: BiometricLoginFragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<BiometricLoginNavigation>
) {

    operator fun invoke() {
        // Call this only after the view exists, because viewLifecycleOwner throws before then.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below minActiveState and
            // starts a new collect when it returns to that state.
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                flow.collect { event ->
                    when (event) {
                        BiometricLoginNavigation.Dismiss -> fragment.j0(false, false)
                    }
                }
            }
        }
    }
}

/*
 * Collects the view model's web-view navigation events while the fragment's view is at least
 * STARTED, and navigates back on GoBack. repeatOnLifecycle stops collecting below STARTED and
 * restarts it when the view returns to STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

private fun WebViewFragment.WebViewFragmentCollector(){
    val eventFlow = viewModel.webViewNavigationEventFlow
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            eventFlow.collect { event ->
                when (event) {
                    WebViewNavigationEvent.GoBack -> navigateBack()
                }
            }
        }
    }
}

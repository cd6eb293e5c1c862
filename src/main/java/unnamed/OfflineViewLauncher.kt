/*
 * Switches a course web view fragment between chapter content and an offline view, driven by a
 * shared Boolean flow. launch suspends and collects the flow only while the owner's view lifecycle
 * is at least the given state, restarting collection each time the view lifecycle comes back to
 * that state. Each true value reloads the chapter. Each false value hides the web, empty,
 * progress, custom and full-screen views and shows the offline view.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.discover.webviewContent.CourseWebViewFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class OfflineViewLauncher(private val owner: CourseWebViewFragment, private val lifecycleState: Lifecycle.State, private val stateFlow: SharedFlow<Boolean>, private val fragment: CourseWebViewFragment, private val binding: CourseWebViewBinding) {
    suspend fun launch() {
        // The lifecycle comes from owner, while the collector acts on fragment, which is passed
        // separately.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(OfflineStateCollector(fragment, binding))
        }
    }

    class OfflineStateCollector(private val fragment: CourseWebViewFragment, private val binding: CourseWebViewBinding) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.loadChapter(binding)
            } else {
                with(binding) {
                    binding.webView.hide()
                    binding.emptyUriTextView.hide()
                    binding.offlineStateView.show()
                    binding.webviewProgressBar.hide()
                    fragment.customView?.hide()
                    binding.fullScreenVideoLayout.hide()
                }

            }
        }
    }
}

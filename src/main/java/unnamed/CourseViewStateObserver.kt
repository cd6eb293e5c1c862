/*
 * Runs a fresh ViewStateCollector over viewStateFlow each time the fragment's lifecycle reaches
 * minState. repeatOnLifecycle cancels the collector when the lifecycle drops below that state and
 * suspends until the lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.discover.webviewContent.CourseWebViewFragment

class CourseViewStateObserver(val fragment: CourseWebViewFragment, val minState: Lifecycle.State, val viewStateFlow: Ls1<StateValue<Any>>, val contentFragment: CourseWebViewFragment, val binding: ViewBinding2) {
    suspend operator fun invoke() {
        // The lifecycle is read from r only after c() has been called on the owner from
        // fragment.z().
        val lifecycleOwner = fragment.z()
        lifecycleOwner.c()

        val lifecycle = lifecycleOwner.r

        lifecycle.repeatOnLifecycle(minState) {
            ViewStateCollector(viewStateFlow, contentFragment, binding).invoke()
        }
    }
}

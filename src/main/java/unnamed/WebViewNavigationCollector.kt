package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects navigation actions from [flow] while the fragment's view lifecycle is at least [lifecycleState].
 */
suspend fun WebViewNavigationCollector(fragment: Fragment, lifecycleState: Lifecycle.State, flow: Flow<ActionState>, navigator: WebViewFragment) 
{
    // Uses the view's lifecycle, so collection stops when the view is destroyed, even if the
    // fragment is kept.
    val viewController = fragment.viewLifecycleOwner

    // Collection is cancelled below lifecycleState and restarted when that state is reached again.
    viewController.lifecycle.repeatOnLifecycle(lifecycleState) {
        NavigationLaunchCollector(flow, navigator)
    }
}

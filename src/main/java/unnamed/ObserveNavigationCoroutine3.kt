/*
 * Passes consent navigation events on while the fragment's view is at least lifecycleState.
 * Navigate goes to the navigator as a request for its target, and Back goes to the host activity.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

suspend fun ObserveNavigationCoroutine3(
    fragment: Fragment,
    lifecycleState: Lifecycle.State,
    flow: SharedFlow<MandatoryConsentNavigation>,
    navigator: MandatoryConsentFragment
) {
    // Collection is cancelled when the view drops below lifecycleState and restarts from scratch
    // when it returns.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState)
        {
            flow.collect { event ->
                when {
                    event is MandatoryConsentNavigation.Navigate -> navigator.navigator.navigate(
                        NavigationRequest(event.target)
                    )

                    event == MandatoryConsentNavigation.Back -> navigator.requireActivity().j().d()
                }
            }
        }
}

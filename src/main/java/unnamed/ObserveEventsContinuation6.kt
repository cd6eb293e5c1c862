/*
 * Collects consent events only while the fragment's view lifecycle is at least the given state.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment

internal suspend fun Fragment.ObserveEventsContinuation6(
    lifecycle: Lifecycle.State,
    eventFlow: EventChannel<ViewAction>,
    consentFragment: MandatoryConsentFragment,
) {
    // The view lifecycle is used rather than the fragment's own, so collection stops when the view
    // is destroyed. repeatOnLifecycle starts the block each time the state is reached and cancels
    // it when the lifecycle drops below that state.
    val onLifecycleChanged = this.viewLifecycleOwner.lifecycle
    onLifecycleChanged.repeatOnLifecycle(lifecycle) {
        ObserveEventsCollector(eventFlow, consentFragment)
    }
}

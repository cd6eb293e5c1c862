/*
 * Collects DiGA navigation events and turns each one into a call to the fragment's navigator,
 * opening the access key screen for the event's DiGA.
 */
package unnamed

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import kotlinx.coroutines.flow.FlowCollector

class DiGASelectionEventCollector(
    @JvmField
    val fragment: DiGASelectionFragment
) : FlowCollector<DiGANavigationEvent> {
    override suspend fun emit(value: DiGANavigationEvent) {
        // Both handled events call the same navigator method, and the boolean tells them apart:
        // false for the plain access key screen, true for the variant that skips the current
        // screen; any other value, including null, throws NoWhenBranchMatchedException.
        when (val event = value as DiGANavigationEvent?) {
            is DiGANavigationEvent.NavigateToAccessKeyInputScreen -> {
                fragment.navigator.navigateToAccessKey(event.diga, false)
            }
            is DiGANavigationEvent.NavigateToAccessKeyAndSkipCurrentScreen -> {
                fragment.navigator.navigateToAccessKey(event.diga, true)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

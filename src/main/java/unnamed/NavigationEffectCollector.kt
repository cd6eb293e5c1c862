/*
 * Collects navigation events for a fragment; NavigateToBrowser opens a BrowserDestination with the
 * event's url. A value that is not a NavigationEvent25 makes the cast throw.
 */
package unnamed

import com.garvavia.google_fit.ui.GoogleFitFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigationEffectCollector<T>(val fragment: GoogleFitFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val navigation = value as NavigationEvent25
        when (navigation) {
            is NavigationEvent25.NavigateToBrowser -> {
                fragment.navigator.navigate(BrowserDestination(navigation.url))
            }
        }
    }
}

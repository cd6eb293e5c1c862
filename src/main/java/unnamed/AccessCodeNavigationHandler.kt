/*
 * Turns navigation events collected from a flow into screen changes for the access code fragment.
 * An external link event goes through the fragment's legacy navigator, and the success event
 * navigates by a fixed navigation action.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.diga.R
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import kotlinx.coroutines.flow.FlowCollector

internal class AccessCodeNavigationHandler(
    private val fragment: AccessCodeFragment,
) :
    FlowCollector<NavigationEvent27> {

    override suspend fun emit(value: NavigationEvent27) {
        when (value) {
            is RePrescriptionNavigationEvent.NavigateToExternalLink -> {
                fragment.legacyNavigator.handleEffect(OpenExternalLink(value.url))
            }

            // Matched without "is", so this event is a single value compared by equality.
            RePrescriptionNavigationEvent.NavigateToRePrescriptionSuccessfulScreen -> {
                fragment.navigator.delegate.navigate(
                    ActionOnlyNavDirections(R.id.navigateToRePrescriptionSuccessFragment)
                )
            }
        }
    }
}

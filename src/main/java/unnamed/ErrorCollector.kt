/*
 * Collects view actions and turns a bulletin request into a generic error message shown through
 * the consent fragment's nav controller.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(
    val consentFragment: MandatoryConsentFragment,
) : FlowCollector<ViewAction> {
    override suspend fun emit(value: ViewAction) {
        // Only ShowBulletin is handled here, and the bulletin's own content is ignored in favour
        // of the fixed generic message.
        when (value) {
            is ViewAction.ShowBulletin -> consentFragment.navController.showErrorRes(
                R.string.error_generic_message
            )
        }
    }
}

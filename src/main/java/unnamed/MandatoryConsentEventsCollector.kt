/*
 * Sends every event from the channel to an ErrorCollector bound to the given consent fragment.
 */
package unnamed

import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ObserveEventsCollector(
    eventFlow: EventChannel<ViewAction>,
    consentFragment: MandatoryConsentFragment,
) {
    eventFlow.collect(ErrorCollector(consentFragment))
}

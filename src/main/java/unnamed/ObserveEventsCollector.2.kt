package unnamed

import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveEventsCollector(
    eventFlow: EventChannel,
    consentFragment: MandatoryConsentFragment,
) {
    // Suspends while collecting and returns only when the flow completes.
    eventFlow.collect(ErrorCollector(consentFragment))
}

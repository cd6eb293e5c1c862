package unnamed

import com.garvavia.diga.R

suspend fun MandatoryConsentViewModel.collectAllConditionsAccepted() {

    val prefetchTermsResult = runSafely {
        consentRepository.prefetchTerms()
    }
    // A failed terms prefetch returns here with the error message, and no navigation event is posted.
    if (prefetchTermsResult.isFailure) {
        actions.send(ViewAction.ShowBulletin(R.string.error_generic_message))
        return
    }

    // As after the log-in (FetchFeaturesCoroutine): home when the features configuration offers
    // no onboarding (CloseEvent), else the onboarding (RefreshEvent).
    if (!features.fetchFlags().second) {
        events.send(NavigationEvent7.CloseEvent)
    } else {
        events.send(NavigationEvent7.RefreshEvent)
    }
}

package unnamed

suspend fun MandatoryConsentViewModel.collectAllConditionsAccepted() {

    val prefetchTermsResult = runSafely {
        consentRepository.prefetchTerms()
    }
    // A failed terms prefetch returns here, and no navigation event is posted.
    if (prefetchTermsResult.isFailure) {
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

package unnamed

suspend fun MandatoryConsentViewModel.collectAllConditionsAccepted() {

    val prefetchTermsResult = runSafely {
        consentRepository.prefetchTerms()
    }
    // A failed terms prefetch returns here, and no navigation event is posted.
    if (prefetchTermsResult.isFailure) {
        return
    }

    if (subscriptionRepository.isSubscribed()) {
        events.post(NavigationEvent.CloseEvent)
    } else {
        events.post(NavigationEvent.RefreshEvent)
    }
}

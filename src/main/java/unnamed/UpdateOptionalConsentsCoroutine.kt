/*
 * Loads the login and registration settings, builds the consent list from them, and replaces the
 * consents part of the view state.
 */
package unnamed

suspend fun TermsAndConditionsViewModel.updateOptionalConsentsViewState(currentLanguage: String?) {
    val loginRegistrationSettings = settingsCache.loadSettings()

    val viewStateFlow = viewState
    val old = viewState.value
    val consents = mutableListOf<ConsentItem>().apply {
        // The app-use tracking consent is added only when a language is given. The data retention
        // and doctor report consents are always added, in that order.
        currentLanguage?.let { language ->
            add(
                ConsentAppUseTracking(
                    language,
                    loginRegistrationSettings.acceptedAppTrackingPolicy,
                ),
            )
        }
        add(
            ConsentDataRetention(loginRegistrationSettings.consentDtxDataRetentionEnabled),
        )
        add(ConsentDoctorReport(loginRegistrationSettings.consentSendingDrReports))
    }

    viewStateFlow.value = ViewState.copyWith(old, ConsentsState(consents.filterNotNull()), null, 2)
}

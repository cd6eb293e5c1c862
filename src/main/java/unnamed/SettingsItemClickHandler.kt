/*
 * Turns a tapped settings item into its effect. Most items send a navigation event through the
 * view model's event channel, and some also track an analytics event. The photo and
 * analytics-consent toggles save the flipped value, then publish a rebuilt state so the matching
 * row shows it. Fitbit and log-out first publish an in-progress state, then run their suspend work
 * on the view model scope. The handler holds no state of its own: every effect goes through the
 * passed view model.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Implements (OptionalSpec) -> Unit, so an instance can be handed over wherever a settings click
 * callback of that type is expected.
 */
class SettingsItemClickHandler(
    private val viewModel: SettingsViewModel
) : (OptionalSpec) -> Unit {

    override fun invoke(item: OptionalSpec) {
        // Navigation events go out here with trySend, which never suspends, so invoke can stay a
        // plain, non-suspending function.
        val state = viewModel._events
        val analytics = viewModel.analyticsProvider

        when (item) {
            is AppointmentsSettingItem -> {
                state.trySend(NavigationEvent34.NavigateToPersonalDetails)
                analytics.analytics.track("Tap general appointments page", null)
            }

            DoctorsReportItem -> {
                state.trySend(NavigationEvent34.NavigateToDoctorsReport)
            }

            // The HealthID target comes from the current API environment record, so the link
            // follows whichever environment is active.
            HealthIdItem -> {
                state.trySend(
                    NavigationEvent34.NavigateToHealthId(
                        viewModel.apiEnvironmentResolver.record.linkedAccountsUrl
                    )
                )
                analytics.analytics.track("Tap link account with HealthID", null)
            }

            EpaDataItem -> {
                state.trySend(
                    NavigationEvent34.NavigateToEpaDataExport(
                        viewModel.apiEnvironmentResolver.record.takeoutExportUrl
                    )
                )
                analytics.analytics.track("ePA Export Start", null)
            }

            is SavePhotosSetting -> {
                // The tap inverts the row's current value: a row with checked = true stores false
                // and is rebuilt as SavePhotosSetting(false).
                val newState = !item.checked
                viewModel.userDataStorage.setSavePhotosToGallery(newState)
                val stateFlow = viewModel.state
                val value = stateFlow.value
                val settingsState = value.data
                // Copying into a new mutable list lets one section be replaced by index without
                // mutating the list held by the current state.
                val sections = settingsState.sections.toMutableList()
                // Only the first IndexedItemList2 (My info) is rebuilt. If there is none, the sections stay as they
                // were, but the state flow is still reassigned below.
                sections
                    .filterIsInstance<IndexedItemList2>()
                    .firstOrNull()
                    ?.let { itemList ->
                        val index = sections.indexOf(itemList)
                        // Every SavePhotosSetting row in that section gets the new value, and all
                        // other rows are reused unchanged.
                        val items = itemList.items.map { setting ->
                            if (setting is SavePhotosSetting) {
                                SavePhotosSetting(newState)
                            } else {
                                setting
                            }
                        }
                        sections[index] = itemList.withItems(items)
                    }
                stateFlow.value = value.copy(data = settingsState.copy(sections = sections))
            }

            DataExportItem -> {
                state.trySend(
                    NavigationEvent34.NavigateToDataExport
                )
            }

            SupportItem -> {
                state.trySend(
                    NavigationEvent34.NavigateToSupportAndFeedback
                )
            }

            GoogleFitItem -> {
                state.trySend(
                    NavigationEvent34.NavigateToGoogleFit
                )
            }

            BluetoothItem -> {
                state.trySend(NavigationEvent34.NavigateToBluetoothDevices)
            }

            TermsOfUseItem -> {
                state.trySend(NavigationEvent34.NavigateToTermsAndConditions)
            }

            RePrescriptionItem -> {
                state.trySend(NavigationEvent34.NavigateToRePrescriptionFlow)
            }

            ConnectFitbit -> {
                // FitbitConnecting is published synchronously before the coroutine starts, so the
                // UI shows the attempt before onFitbitClicked runs.
                viewModel.updateState(FitbitConnecting())
                val coroutineScope = viewModel.scope
                // viewModel.scope is merged into viewModelScope's context for this coroutine, and
                // its elements take precedence over the scope's own.
                viewModel.viewModelScope.launch(coroutineScope) {
                    viewModel.onFitbitClicked()
                }
            }

            UserGuideDestination -> {
                val languageUrl =
                    viewModel.screenFlags.languageUrl.replace("{language}", viewModel.localeProvider.locale().language)
                state.trySend(
                    NavigationEvent34.NavigateToUserGuide(languageUrl)
                )
            }

            is BloodGlucoseItem -> {
                // No-op.
            }

            is StepsItem -> {
                // No-op.
            }

            is SleepItem -> {
                // No-op.
            }

            is RegulatoryItem -> {
                state.trySend(NavigationEvent34.NavigateToRegulatory)
            }

            is AnalyticsConsentItem -> {
                // athena holds the current consent, and the tap inverts it: true leads to
                // DECLINED, false leads to AGREED.
                val newValue = !item.athena
                val consent = if (newValue) {
                    ConsentState.AGREED
                } else {
                    ConsentState.DECLINED
                }
                // Biometric analytics consent and app-usage tracking are both set from the same
                // new value, which keeps the two in step.
                viewModel.biometricAnalytics.setConsent(newValue)
                viewModel.settings.setAppUsageTracking(consent)
                val stateFlow = viewModel.state
                val value = stateFlow.value
                val consentSettingsState = value.data
                val sections = consentSettingsState.sections.toMutableList()
                // Mirrors the photo toggle, but looks only in the first AccountSection.
                sections
                    .filterIsInstance<AccountSection>()
                    .firstOrNull()
                    ?.let { itemList ->
                        val index = sections.indexOf(itemList)
                        // Only AnalyticsConsentItem rows are swapped for the new value, and every
                        // other row in the section is kept.
                        val items = itemList.items.map { setting ->
                            if (setting is AnalyticsConsentItem) {
                                AnalyticsConsentItem(newValue)
                            } else {
                                setting
                            }
                        }
                        sections[index] = itemList.withItems(items)
                    }
                stateFlow.value = value.copy(data = consentSettingsState.copy(sections = sections))
            }

            ChangePasswordItem -> {
                val domain = viewModel.apiEnvironmentResolver.record.topLevelDomain
                // The page address is built from the environment's top-level domain, so each API
                // environment opens its own host.
                val url = "https://$domain/no-auth/password/forgotPassword.html"
                state.trySend(NavigationEvent34.NavigateToChangePassword(url))
                analytics.analytics.track("Change password", null)
            }

            DeleteAccountItem -> {
                state.trySend(NavigationEvent34.NavigateToDeleteAccount)
            }

            LogOutItem -> {
                // Like the Fitbit branch, this publishes LogOutStarted before onLogOut is launched
                // on the view model scope.
                viewModel.updateState(LogOutStarted)
                viewModel.viewModelScope
                    .launch(viewModel.scope) { viewModel.onLogOut() }
            }
        }
    }
}

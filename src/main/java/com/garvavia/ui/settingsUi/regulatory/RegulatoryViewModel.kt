/*
 * Holds the regulatory screen's state and turns user actions into navigation events. The state is
 * built once at construction from device data and a remote feature toggle. After that, only the
 * licences dialog flag changes, through showLicences. Each click handler sends a RegulatoryEvent
 * to events, which RegulatoryFragment passes on for handling.
 */
package com.garvavia.ui.settingsUi.regulatory

import unnamed.BaseViewModel
import unnamed.Logger2
import unnamed.ChannelFactory
import unnamed.EventChannel
import unnamed.DataSourceHolder
import unnamed.DeviceData
import unnamed.FeatureToggleSync
import unnamed.FeatureFlag
import unnamed.RegulatoryViewState
import unnamed.StateFactory
import unnamed.StateValue
import unnamed.UpdateSuccess

class RegulatoryViewModel internal constructor(
    private val logger: Logger2,
    dataSource: DataSourceHolder,
    deviceData: DeviceData,
    remoteFeatureTogglesProvider: FeatureToggleSync
) : BaseViewModel<RegulatoryViewState>(logger) {
    val events: EventChannel<RegulatoryEvent> = ChannelFactory.createDropOldestChannel()

    init {
        // The EU/EEA flag and the Google Fit toggle are read only here, so later changes to either
        // do not reach the screen. The licences dialog starts hidden.
        state = StateFactory.createState(
            StateValue(
                RegulatoryViewState(
                    versionName = "1.81.0",
                    // UDI built from GS1 application identifiers (01), (10) and (11)
                    udiText = "(01)" + deviceData.deviceIdentifier + "(10)1.81.0(11)10.03.2025",
                    intendedUseSectionEnabled = deviceData.isInEuEea,
                    googleFitEnabled = remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.GoogleFit),
                    showLicencesDialog = false
                ),
                UpdateSuccess(false)
            )
        )
        logger.logWithTag("RegulatoryViewModel", "init_block")
    }

    fun onBackPressed() {
        events.trySend(RegulatoryEvent.NavigateBack)
    }

    /**
     * Both licence handlers change only showLicencesDialog, leaving the rest of the state as init
     * built it.
     */
    fun onLicensesClicked() = showLicences(true)

    fun onLicensesDialogDismissed() = showLicences(false)

    fun onLicenseLinkClicked(url: String) {
        events.trySend(RegulatoryEvent.NavigateToBrowser(url))
    }

    /**
     * Both policy handlers send a fixed address as NavigateToBrowser, the same event the licence
     * links use.
     */
    fun onGoogleApiServicesPolicyClicked() {
        events.trySend(RegulatoryEvent.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy"))
    }

    fun onLimitedUsePolicyClicked() {
        events.trySend(RegulatoryEvent.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes"))
    }

    fun onOvivaLinkClicked() {
        events.trySend(RegulatoryEvent.NavigateToCompanyWebsite)
    }

    /**
     * updateState receives the current value and replaces data with a copy that differs only in
     * the dialog flag. copy keeps the UpdateSuccess part of the state value unchanged.
     */
    private fun showLicences(show: Boolean) {
        updateState { it.copy(data = RegulatoryViewState.copyWithShowLicencesDialog(it.data, show)) }
    }
}

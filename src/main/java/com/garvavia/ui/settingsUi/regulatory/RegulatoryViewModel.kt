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
        // The version appears twice as a literal, in appVersion and after (10), so the two must be
        // changed together. The region and feature toggle values are read once, at construction.
        state = StateFactory.createState(
            StateValue(
                RegulatoryViewState(
                    appVersion = "1.81.0",
                    // UDI built from GS1 application identifiers (01), (10) and (11)
                    deviceDetails = "(01)" + deviceData.deviceIdentifier + "(10)1.81.0(11)10.03.2025",
                    isDeviceInEuEea = deviceData.isInEuEea,
                    doesSupportGoogleFit = remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.GoogleFit),
                    areLogsEnable = false
                ),
                UpdateSuccess(false)
            )
        )
        // Logged only after the initial state has been set.
        logger.logWithTag("RegulatoryViewModel", "init_block")
    }
}

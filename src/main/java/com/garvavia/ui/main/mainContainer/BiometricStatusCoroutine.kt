package com.garvavia.ui.main.mainContainer

import unnamed.CredentialStatus
import unnamed.PeopleEvent

/**
 * Reports to analytics whether the device can take a biometric log-in now.
 */
internal class BiometricStatusCoroutine(private val viewModel: MainContainerViewModel) {
    operator fun invoke() {
        val available = viewModel.sessionTimer.checkAvailability() == CredentialStatus.AVAILABLE
        viewModel.biometricAnalytics.analytics.track(PeopleEvent.BiometricState(available))
    }
}

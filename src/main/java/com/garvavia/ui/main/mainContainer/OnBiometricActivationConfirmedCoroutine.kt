/*
 * Handles the biometric popup's confirm button. It hides the popup through an atomic state update,
 * then asks sessionTimer for availability. If it reports AVAILABLE,
 * OnBiometricAuthApprovedCoroutine runs; otherwise the decline is stored and BiometricLoginFailed
 * is sent.
 */
package com.garvavia.ui.main.mainContainer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CredentialStatus

class OnBiometricActivationConfirmedCoroutine(private val viewModel: MainContainerViewModel) {
    suspend operator fun invoke() {
        viewModel.state.update {
            it.copy(data = it.data.copy(showBiometricLoginPopup = false))
        }

        if (viewModel.sessionTimer.checkAvailability() == CredentialStatus.AVAILABLE) {
            viewModel.viewModelScope.launch(viewModel.backgroundContext) {
                OnBiometricAuthApprovedCoroutine(viewModel)()
            }
        } else {
            viewModel.declineBiometricActivation()
            viewModel.navigationEvents.send(MainContainerUiAction.BiometricLoginFailed)
        }
    }
}

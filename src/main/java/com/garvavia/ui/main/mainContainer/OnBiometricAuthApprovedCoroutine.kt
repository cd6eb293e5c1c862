/*
 * After biometric approval, stores AGREED consent and logs it, then tries
 * loginRepository.saveContainer. Success sends BiometricLoginSuccess. Any exception sends
 * BiometricLoginFailed and launches OnLoginFailedCoroutine, which logs the user out.
 */
package com.garvavia.ui.main.mainContainer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AgreementState

internal class OnBiometricAuthApprovedCoroutine(private val viewModel: MainContainerViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        settings.setBiometricConsent(AgreementState.AGREED)
        biometricAnalytics.logBiometricToggle(true)

        val result = runCatching { loginRepository.saveContainer() }

        if (result.isSuccess)
            navigationEvents.send(MainContainerUiAction.BiometricLoginSuccess)

        if (result.isFailure) {
            navigationEvents.send(MainContainerUiAction.BiometricLoginFailed)
            viewModelScope.launch(backgroundContext) {
                OnLoginFailedCoroutine(this@with)()
            }
        }
    }

}

/*
 * Fetches a pair of feature flags and routes email login from them. For the Standard product it
 * navigates directly and sets status to UpdateSuccess. Other products hand off to
 * CheckVerificationCodeCoroutine with the onboarding flag. On failure an error is reported and
 * loading stops.
 */
package com.garvavia.login.emailLogin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ProductType
import unnamed.UpdateSuccess
import unnamed.stopLoading

class FetchFeaturesCoroutine(
    private val viewModel: EmailLoginViewModel
) {
    suspend operator fun invoke() {
        viewModel.runSafely {
            viewModel.preferences.fetchFlags()
        }.getOrNull()?.let { flags ->
            if (viewModel.eventSink.kind === ProductType.Standard) {
                val offerOnboarding = flags.second
                val showTerms = flags.first
                // The terms flag wins over onboarding. For example, (true, true) goes to terms,
                // (false, true) goes to onboarding and (false, false) goes to home.
                when {
                    // trySend does not suspend, and its result is ignored.
                    showTerms -> viewModel.eventChannel.trySend(EmailLoginNavigation.NavigateToTermsAndConditionsScreen)
                    offerOnboarding -> viewModel.eventChannel.trySend(EmailLoginNavigation.NavigateToOnboardingScreen)
                    else -> viewModel.eventChannel.trySend(EmailLoginNavigation.NavigateToHomeScreen)
                }
                viewModel.state.emit(
                    viewModel.state.value.copy(
                        status = UpdateSuccess(forceUpdate = false)
                    )
                )
            } else {
                // Other login kinds still need the verification code check before navigating
                val offerOnboarding = flags.second
                // The check is launched in viewModelScope on the view model's dispatcher, so this
                // invoke returns without waiting for it.
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    CheckVerificationCodeCoroutine(viewModel, offerOnboarding).invoke()
                }
            }
        } ?: run {
            // The error is reported and loading ends; no navigation happens on failure.
            viewModel.navigationChannel.trySend(EmailLoginError.LoadFeaturesConfigurationFailed)
            viewModel.state.value = stopLoading(viewModel.state.value)
        }
    }
}

/*
 * Fetches the DiGA list for the stored user UUID and picks the next screen from it. An empty list
 * leads to the access key flow. Otherwise isOnboardingEnabled chooses onboarding or home.
 */
package com.garvavia.login.emailLogin

import unnamed.UpdateSuccess

class CheckVerificationCodeCoroutine(
    private val viewModel: EmailLoginViewModel,
    private val isOnboardingEnabled: Boolean
) {
    suspend operator fun invoke() {
        // getOrNull yields null when the guarded fetch fails, which selects the run branch below.
        // An empty list is not null, so it still takes the success path.
        viewModel.runSafely {
            viewModel.sessionStore.fetchDigaList(viewModel.userDataStorage.getUserUuid())
        }.getOrNull()?.let { digas ->
            viewModel.state.emit(
                viewModel.state.value.copy(
                    status = UpdateSuccess(forceUpdate = false)
                )
            )
            // Without any assigned DiGA the user has to enter an access key first
            if (digas.isEmpty()) {
                viewModel.eventChannel.send(EmailLoginNavigation.NavigateToAccessKeyInputFlow)
            } else {
                viewModel.eventChannel.send(
                    if (isOnboardingEnabled) {
                        EmailLoginNavigation.NavigateToOnboardingScreen
                    } else {
                        EmailLoginNavigation.NavigateToHomeScreen
                    }
                )
            }
        } ?: run {
            // The error goes out on navigationChannel before NavigateBack on eventChannel, so the
            // screen reports the failure and then leaves.
            viewModel.navigationChannel.send(EmailLoginError.CheckVerificationCodeError)
            viewModel.eventChannel.send(EmailLoginNavigation.NavigateBack)
        }
    }
}

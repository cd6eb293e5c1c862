package com.garvavia.login

import unnamed.LoginType
import unnamed.LoginViewModel

class InitNavigationCoroutine(
    private val viewModel: LoginViewModel
) {
    /**
     * Does nothing unless the user is authenticated; otherwise sends exactly one navigation event.
     */
    suspend operator fun invoke() {
        if (viewModel.authenticationHelper.isAuthenticated()) {
            val token = viewModel.userDataStorage.getSessionToken()
            // An email login without a session token still has to go through the terms screen
            if (token.isNotEmpty() || viewModel.navigator.kind != LoginType.Email) {
                // Remote config decides whether onboarding comes before home.
                if (viewModel.remoteConfig.isOnboardingRequired()) {
                    viewModel.state.send(LoginNavigationEvent.NavigateToOnboardingScreen)
                } else {
                    viewModel.state.send(LoginNavigationEvent.NavigateToHomeScreen)
                }
            } else {
                viewModel.state.send(LoginNavigationEvent.NavigateToTermsAndConditionsScreen)
            }
        }
    }
}

/*
 * Chooses the first screen, but only for an already authenticated user. A stored accepted terms
 * version, or any product other than Standard, leads to onboarding or home as remote config
 * decides. A Standard user with an empty version goes to the terms screen.
 */
package com.garvavia.login

import unnamed.LoginViewModel
import unnamed.ProductType
import unnamed.isAuthenticated
import unnamed.isOnboardingRequired

class InitNavigationCoroutine(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        // When not authenticated, no event is sent.
        if (viewModel.authenticationHelper.isAuthenticated()) {
            val token = viewModel.userDataStorage.getLatestAcceptedTacVersion()
            // The standard product's (e-mail) log-in without accepted terms still has to go through the terms screen
            if (token.isNotEmpty() || viewModel.navigator.kind != ProductType.Standard) {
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

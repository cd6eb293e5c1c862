/*
 * Handles a back press in login: an authenticated user is first logged out without a hard reset,
 * then NavigateBack is sent in both cases.
 */
package com.garvavia.login

import unnamed.LoginViewModel
import unnamed.isAuthenticated
import unnamed.logout

class BackPressedCoroutine(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.authenticationHelper.isAuthenticated()) {
            viewModel.logoutRepository.logout(hardReset = false)
            viewModel.state.send(LoginNavigationEvent.NavigateBack)
        } else {
            viewModel.state.send(LoginNavigationEvent.NavigateBack)
        }
    }
}

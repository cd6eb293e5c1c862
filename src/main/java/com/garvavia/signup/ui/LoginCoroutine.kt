/*
 * Updates the stored login entry for the email and password, then maps the outcome to LoginSuccess
 * or LoginFailure on loginState.
 */
package com.garvavia.signup.ui

import unnamed.SignUpViewModel

internal suspend fun loginCoroutine(viewModel: SignUpViewModel, email: String, password: String) {
    viewModel.runSafely {
        viewModel.loginRepository.updateEntry(email, password)
    }.onSuccess {
        viewModel.loginState.value = SignUpEvent.LoginSuccess
    }.onFailure {
        viewModel.loginState.value = SignUpEvent.LoginFailure
    }
}

package com.garvavia.signup.ui

import unnamed.SignUpViewModel
import unnamed.delay
import unnamed.safeCall

internal suspend fun getSignUpSessionStatusCoroutine(viewModel: SignUpViewModel, email: String) {
    // Waits timeoutMillis before fetching; a failed fetch leaves loginState unchanged, since only
    // success is handled.
    delay(viewModel.timeoutMillis)
    viewModel.safeCall {
        viewModel.userRepository.fetchSignUpStatus(email)
    }.onSuccess { signUpSessionStatus ->
        viewModel.loginState.value =
            SignUpEvent.GetVerificationSessionSuccess(signUpSessionStatus = signUpSessionStatus)
    }
}

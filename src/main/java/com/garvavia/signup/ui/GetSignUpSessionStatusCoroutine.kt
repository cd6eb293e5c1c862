/*
 * After waiting timeoutMillis, fetches the email's sign-up status and posts it to loginState on
 * success.
 */
package com.garvavia.signup.ui

import unnamed.SignUpViewModel
import kotlinx.coroutines.delay

internal suspend fun getSignUpSessionStatusCoroutine(viewModel: SignUpViewModel, email: String) {
    delay(viewModel.timeoutMillis)
    // There is no failure branch, so a failed fetch leaves loginState unchanged.
    viewModel.runSafely {
        viewModel.userRepository.fetchSignUpStatus(email)
    }.onSuccess { signUpSessionStatus ->
        viewModel.loginState.value =
            SignUpEvent.GetVerificationSessionSuccess(signUpSessionStatus = signUpSessionStatus)
    }
}

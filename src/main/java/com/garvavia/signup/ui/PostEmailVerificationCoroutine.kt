/*
 * Creates a sign-up session from the request and, on success, publishes the returned status as a
 * post-email-verification success event.
 */
package com.garvavia.signup.ui

import unnamed.CreateSignupSessionRequest
import unnamed.SignUpViewModel

internal suspend fun postEmailVerificationCoroutine(
    viewModel: SignUpViewModel,
    session: CreateSignupSessionRequest
) {
    // No event is posted when this call fails.
    viewModel.runSafely {
        viewModel.userRepository.createSignupSession(session)
    }.onSuccess { signUpSessionStatus ->
        viewModel.loginState.value =
            SignUpEvent.PostEmailVerificationSessionSuccess(signUpSessionStatus = signUpSessionStatus)
    }
}

package com.garvavia.signup.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.CreateSignupSessionRequest
import unnamed.SignUpViewModel

/** SignUpFragment's call for the stored session's status (after the view model's wait). */
class SessionStatusTask(
    private val viewModel: SignUpViewModel,
    private val sessionId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = getSignUpSessionStatusCoroutine(viewModel, sessionId)
}

/** SignUpFragment's call creating the e-mail verification session from the form. */
class CreateSessionTask(
    private val viewModel: SignUpViewModel,
    private val request: CreateSignupSessionRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = postEmailVerificationCoroutine(viewModel, request)
}

/*
 * These are the events that the sign-up coroutines write to the view model's loginState, and both
 * session variants carry the status the repository returned.
 */
package com.garvavia.signup.ui

import unnamed.SignUpSessionStatus

sealed interface SignUpEvent {
    data object LoginFailure : SignUpEvent
    data object LoginSuccess : SignUpEvent
    data class PostEmailVerificationSessionSuccess(val signUpSessionStatus: SignUpSessionStatus) :
        SignUpEvent

    data class GetVerificationSessionSuccess(val signUpSessionStatus: SignUpSessionStatus) :
        SignUpEvent
}

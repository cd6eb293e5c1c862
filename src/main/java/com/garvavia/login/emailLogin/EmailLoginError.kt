/*
 * Errors the email login flow reports; the coroutines here send CheckVerificationCodeError and
 * LoadFeaturesConfigurationFailed on navigationChannel.
 */
package com.garvavia.login.emailLogin

sealed interface EmailLoginError {
    data object InvalidCredentialsError : EmailLoginError
    data object HealthIdLoginError : EmailLoginError
    data object CheckVerificationCodeError : EmailLoginError
    data object LoadFeaturesConfigurationFailed : EmailLoginError
}

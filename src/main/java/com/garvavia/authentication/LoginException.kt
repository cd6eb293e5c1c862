/*
 * Closed set of singleton exceptions naming why a login attempt failed.
 */
package com.garvavia.authentication

sealed class LoginException : Exception() {
    object InvalidAccessToken : LoginException()
    object KeyChainCredentialsNotFound : LoginException()
    object ApiFailure : LoginException()
}

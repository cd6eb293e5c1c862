/*
 * Logs in with the trimmed e-mail and password through loginRepository.updateEntry, wrapped in
 * runSafely. On success it tracks the log-in and launches FetchFeaturesCoroutine; on failure it
 * reports an error and stops loading.
 */
package com.garvavia.login.emailLogin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.startLoading
import unnamed.stopLoading

suspend fun EmailLoginViewModel.onLoginButtonClick() {
    state.value = startLoading(state.value)

    val result = runSafely {
        loginRepository.updateEntry(
            state.value.data.email.trim().toString(),
            state.value.data.password.trim().toString(),
        )
    }

    result.onSuccess {
        analytics.trackLogin("email")
        viewModelScope.launch(dispatcher) { FetchFeaturesCoroutine(this@onLoginButtonClick)() }
    }.onFailure { error ->
        navigationChannel.send(EmailLoginError.InvalidCredentialsError)
        state.value = stopLoading(state.value)
    }
}

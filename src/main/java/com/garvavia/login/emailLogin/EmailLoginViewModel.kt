/*
 * Drives the e-mail log-in screen. One state flow holds the typed e-mail and password,
 * isInternetAvailable, isLoginEnabled and loading, and the screen's handlers write into it through
 * updateState. On construction three coroutines start on the injected dispatcher: one re-derives
 * the enabled flag from each state, one runs EmailLoginDeepLinkHandler and one runs
 * observeConnectivity. The button and deeplinkLogin both log in the same way: they set loading,
 * call loginRepository, and on success launch FetchFeaturesCoroutine without waiting for it.
 */
package com.garvavia.login.emailLogin

import unnamed.ChannelFactory
import unnamed.EventChannel
import unnamed.EmailLoginDeepLinkHandler
import unnamed.observeConnectivity
import unnamed.reportFailure

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.ApiEnvironmentResolver
import unnamed.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.DataRepository
import unnamed.DigaSignupRepository
import unnamed.EmailLoginState
import unnamed.EmailPatterns
import unnamed.EmptyValues
import unnamed.FeaturesConfigRepository
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.StateValue
import unnamed.TimberLogger
import unnamed.UserSettings
import unnamed.startLoading
import unnamed.stopLoading

@HiltViewModel
class EmailLoginViewModel @Inject constructor(
    val sessionStore: DigaSignupRepository,
    val userDataStorage: PreferencesRepository,
    val loginRepository: DataRepository,
    val preferences: FeaturesConfigRepository,
    val tokenStore: ApiEnvironmentResolver,
    val logger: TimberLogger,
    val analytics: AnalyticsLogger,
    val connectionManager: ObservableToggle,
    val dispatcher: CoroutineDispatcher,
    val eventSink: UserSettings,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<EmailLoginState>(logger) {
    /**
     * Despite its name, this channel carries EmailLoginNavigation targets, such as the
     * forgot-password and Health-ID web pages.
     */
    val eventChannel: EventChannel<EmailLoginNavigation> = ChannelFactory.createDropOldestChannel()
    /**
     * Despite its name, this channel carries EmailLoginError values that report failed log-ins.
     */
    val navigationChannel: EventChannel<EmailLoginError> = ChannelFactory.createDropOldestChannel()

    /**
     * Property initializers and init blocks run in declaration order. This block sets state before
     * the later init block starts the coroutines that read it. Moving this block below that one
     * would let those coroutines start before state has its first value.
     */
    init {
        state = MutableStateFlow(StateValue(EmailLoginState(), EmptyValues))
    }

    /**
     * Only the failure path stops loading. On success, loading stays set and
     * FetchFeaturesCoroutine runs in its own coroutine, so this function returns without waiting
     * for it.
     */
    suspend fun deeplinkLogin(code: String) {
        state.value = startLoading(state.value)
        runCatching { loginRepository.fetchDetails(code) }.onSuccess {
            viewModelScope.launch(dispatcher) { FetchFeaturesCoroutine(this@EmailLoginViewModel)() }
            analytics.trackLogin("healthID")
        }.onFailure { error ->
            reportFailure("Deeplink login failed", error, logger)
            // Every thrown error, whatever its cause, ends as HealthIdLoginError.
            navigationChannel.send(EmailLoginError.HealthIdLoginError)
            state.value = stopLoading(state.value)
        }
    }

    fun validateCredentials(email: String, password: String): Boolean {
        return email.trim().isNotEmpty() &&
                EmailPatterns.PATTERN.matcher(email.trim()).matches() &&
                password.isNotBlank()
    }

    init {
        viewModelScope.launch(dispatcher) {
            processUiEvents()
        }

        viewModelScope.launch(dispatcher) {
            EmailLoginDeepLinkHandler(this@EmailLoginViewModel).handle()
        }

        viewModelScope.launch(dispatcher) {
            observeConnectivity()
        }
    }
}

/** The log-in button follows the typed credentials: enabled only for valid ones while online. */
suspend fun EmailLoginViewModel.processUiEvents() {
    // Every new state runs the check again. The state is updated only when the derived flag
    // differs from the stored one. The emission caused by that update then computes the same value
    // and stops instead of looping. For example, losing the connection with valid input turns the
    // flag from true to false once.
    state.collect { current ->
        val enabled = current.data.isInternetAvailable && validateCredentials(current.data.email, current.data.password)
        if (enabled != current.data.isLoginEnabled) {
            updateState { it.copy(data = it.data.copy(isLoginEnabled = enabled)) }
        }
    }
}

/**
 * Stores the raw text; trimming happens only in validateCredentials and at log-in.
 */
fun EmailLoginViewModel.onEmailTextChange(email: String) = updateState { it.copy(data = it.data.copy(email = email)) }

fun EmailLoginViewModel.onPasswordTextChange(password: String) = updateState { it.copy(data = it.data.copy(password = password)) }

/** The screen's log-in button: the log-in runs in the view model's scope. */
fun EmailLoginViewModel.onLoginButtonClicked() {
    viewModelScope.launch(dispatcher) { onLoginButtonClick() }
}

/** The forgot-password link opens the web page of the environment's own domain. */
fun EmailLoginViewModel.onForgotPasswordClick() {
    viewModelScope.launch(dispatcher) {
        analytics.tracker.logEvent("Forgot password", null)
        eventChannel.send(
            EmailLoginNavigation.NavigateToForgotPasswordWebPage(
                "${tokenStore.record.scheme}://${tokenStore.record.topLevelDomain}/no-auth/password/forgotPassword.html",
            ),
        )
    }
}

/** The Health-ID log-in opens the sign-on's Health-ID page; it comes back through the deep link. */
fun EmailLoginViewModel.onLoginWithHealthIdClick() {
    viewModelScope.launch(dispatcher) {
        eventChannel.send(EmailLoginNavigation.NavigateToLoginWithHealthWebPage(tokenStore.record.authorizationUrl))
    }
}

/*
 * Holds the state of the verification step and two channels for one-off events. Init seeds the
 * state with a default MobileNumberVerificationState and EmptyValues, then starts three jobs on
 * the injected dispatcher inside viewModelScope, so they are cancelled when the view model is
 * cleared. updateState recomputes shouldEnableActionButton every time it writes the state.
 * Navigation and effects leave through the channels rather than through the state.
 */
package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.BaseViewModel
import unnamed.DataRepository
import unnamed.FeaturesConfigRepository
import unnamed.FeatureToggleSync
import unnamed.EmptyValues
import unnamed.LoadingState
import unnamed.MobileNumberVerificationState
import unnamed.ObservableToggle
import unnamed.ObserveFeatureTogglesCoroutine
import unnamed.ObserveSessionStateJob2
import unnamed.StateResult
import unnamed.StateValue
import unnamed.UpdateSuccess
import unnamed.VerificationCodePatterns
import unnamed.loadSessionViewModelTask

@HiltViewModel
class MobileNumberVerificationViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val featuresRepository: FeaturesConfigRepository,
    val dispatcher: CoroutineDispatcher,
    val connectionManager: ObservableToggle,
    val loginRepository: DataRepository,
    val remoteFeatureTogglesProvider: FeatureToggleSync,
    val analytics: AnalyticsLogger,
) : BaseViewModel<MobileNumberVerificationState>() {

    /**
     * Channel() has rendezvous capacity, so trySend delivers only while a collector is waiting in
     * receive; otherwise the event is not delivered.
     */
    val navigationEvents = Channel<NavigationEvent>()
    /**
     * Carries no data; OnLoginSuccessCoroutine sends to it when the features configuration is
     * null.
     */
    val effects = Channel<Unit>()

    init {
        // Assigned before the launches below, so the coroutines started here find state already
        // initialised.
        state = MutableStateFlow(StateValue(MobileNumberVerificationState(), EmptyValues))
        viewModelScope.launch(dispatcher) { loadSessionViewModelTask() }
        viewModelScope.launch(dispatcher) { ObserveSessionStateJob2(this@MobileNumberVerificationViewModel).run() }
        viewModelScope.launch(dispatcher) { ObserveFeatureTogglesCoroutine(this@MobileNumberVerificationViewModel)(this) }
    }

    /**
     * With no arguments, this re-checks the current access code and resets status to
     * UpdateSuccess(false). A passed state replaces data wholesale, and only
     * shouldEnableActionButton is overwritten. For example, calling it with LoadingState gives
     * false even for a matching code.
     */
    fun updateState(
        event: StateResult = UpdateSuccess(false),
        state: MobileNumberVerificationState = this.state.value.data,
    ) {
        // Validity is checked on the access code in the state argument;
        // while loading, the button stays disabled.
        this.state.value = this.state.value.copy(
            data = state.copy(
                shouldEnableActionButton = VerificationCodePatterns.CODE_REGEX.matches(state.accessCode) && event !is LoadingState
            ),
            status = event
        )
    }
}

/** The description's "edit log-in details" link goes back to the number and birth date. */
fun MobileNumberVerificationViewModel.onClickableTextClicked() {
    navigationEvents.trySend(NavigationEvent.NavigateBack)
}

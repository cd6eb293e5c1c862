/*
 * Reacts to session events from the view model's login repository. run collects sessionStates
 * until the flow ends and passes each event to SessionStateCollector. A success starts
 * OnLoginSuccessCoroutine in a new coroutine. A failed code clears the entered code and sets an
 * error message resource, and any other event is only logged.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import com.garvavia.login.mobileNumberLogin.OnLoginSuccessCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class ObserveSessionStateJob2(val viewModel: MobileNumberVerificationViewModel) {
    suspend fun run() {
        viewModel.loginRepository.sessionStates()
            .collect(SessionStateCollector(viewModel))
    }

    class SessionStateCollector(
        val viewModel: MobileNumberVerificationViewModel
    ) :
        FlowCollector<LoginEvent> {
        override suspend fun emit(value: LoginEvent) {
            val sessionState = value
            when (sessionState) {
                LoginEvent.SUCCESS_LOGIN -> {
                    // launch returns at once, so collection keeps receiving events while the
                    // success work runs on viewModel.dispatcher.
                    viewModel.viewModelScope
                        .launch(viewModel.dispatcher) { OnLoginSuccessCoroutine(viewModel)(this) }
                }
                LoginEvent.FAIL_OTP -> {
                    // Copies the current state data so that every field except accessCode and
                    // errorMessage is kept.
                    val uiState = viewModel.state.value.data
                    viewModel.updateState(
                        state = uiState.copy(
                            accessCode = "",
                            errorMessage = R.string.enter_sms_code_error_message
                        ),
                    )
                }
                else -> {
                    Timber.tag("MobileNumberVerificatio").i("Unknown sessionState: $sessionState")
                }
            }
        }
    }
}

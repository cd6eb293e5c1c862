/*
 * Turns each LoginEvent from the session flow into either a ShowMessage event on the view model's
 * navigationEvents or a log line through appState.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a message for failed and timed-out sessions and logs session states it does not handle.
 */
internal class SessionStateCollector(private val viewModel: MobileNumberLoginViewModel) :
    FlowCollector<LoginEvent> {
  override suspend fun emit(value: LoginEvent) {
    when (value) {
      // The Boolean result of tryEmit is ignored, so if it reports failure the message is not
      // retried.
      LoginEvent.GENERIC_ERROR ->
          viewModel.navigationEvents.tryEmit(MobileNumberLoginUiEvent.ShowMessage(textResId = R.string.error_generic))
      // Shows the same generic error text as GENERIC_ERROR.
      LoginEvent.FAIL_POST_DOB_MOBILE_NR ->
          viewModel.navigationEvents.tryEmit(MobileNumberLoginUiEvent.ShowMessage(textResId = R.string.error_generic))
      LoginEvent.TIMEOUT ->
          viewModel.navigationEvents.tryEmit(MobileNumberLoginUiEvent.ShowMessage(textResId = R.string.toast_session_time_out))
      // WAIT_FOR_OTP does nothing here: it is neither shown nor logged.
      LoginEvent.WAIT_FOR_OTP -> {
      }
      else -> {
        // Every state not listed above ends up here and is only logged, under a fixed tag.
        viewModel.appState.logWithTag("MobileNumberLoginViewMo", "Unknown sessionState: $value")
      }
    }
  }
}

package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

/** Called when the action button is clicked */
suspend fun MobileNumberVerificationViewModel.onActionButtonClicked() {
    // Clears any earlier error before the code is checked.
    updateState(LoadingState(), state.value.data.copy(errorMessage = null))
    // Read after the update, so this is the current code.
    val code = state.value.data.accessCode
    loginRepository.fetchSummary(code)
}

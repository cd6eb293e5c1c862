package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

/** Called when the action button is clicked */
internal suspend fun MobileNumberVerificationViewModel.onActionButtonClicked() {
    // Clears any earlier error before the code is checked.
    updateState(StateUpdateTag(0), stateFlow.value.content.copy(errorMessage = null))
    // Read after the update, so this is the current code.
    val code = stateFlow.value.content.accessCode
    loginUseCase.checkAccessCode(code)
}

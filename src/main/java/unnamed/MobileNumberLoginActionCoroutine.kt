package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel

internal suspend fun MobileNumberLoginViewModel.onActionButtonClickedCoroutine() {
    // Loading is shown before the event is sent, so it is already visible while emit suspends.
    updateState(LoadingState())

    val fullPhoneNumber = getFullPhoneNumber()
    val phoneModel = MobileNumberLoginEvent.PhoneNumberEntered(fullPhoneNumber)
    navigationEvents.emit(phoneModel)
}

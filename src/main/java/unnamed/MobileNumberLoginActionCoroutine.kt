package unnamed

internal suspend fun MobileNumberLoginViewModel.onActionButtonClickedCoroutine() {
    // Loading is shown before the event is sent, so it is already visible while send suspends.
    updateState(LoadingState())

    val fullPhoneNumber = getFullPhoneNumber()
    val phoneModel = MobileNumberLoginEvent.PhoneNumberEntered(fullPhoneNumber)
    navigationEvents.send(phoneModel)
}

/*
 * Suspends while the phone input view model's events are collected against the login navigation.
 */
package unnamed

suspend fun MobileNumberLoginContinuation(viewModel: PhoneInputViewModel, navigation: LoginNavigation) {
    MobileNumberLoginActions.collectEvents(viewModel, navigation)
}

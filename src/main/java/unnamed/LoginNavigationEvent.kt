/*
 * Closed set of three login navigation targets: mobile-number login, email login and sign-up info.
 */
package unnamed

internal sealed interface LoginNavigationEvent {
    data object NavigateToLoginViaMobileNumberScreen : LoginNavigationEvent
    data object NavigateToLoginViaEmailScreen : LoginNavigationEvent
    data object NavigateToSignUpInfoScreen : LoginNavigationEvent
}

/*
 * Destinations sent through navigationEvents. OnLoginSuccessCoroutine picks one of the first
 * three, and the edit link sends NavigateBack.
 */
package com.garvavia.login.mobileNumberLogin

sealed interface NavigationEvent {
    data object NavigateToOnboardingScreen : NavigationEvent
    data object NavigateToHomeScreen : NavigationEvent
    data object NavigateToTermsAndConditionsScreen : NavigationEvent
    data object NavigateBack : NavigationEvent
}

package com.garvavia.login

/** Where LoginActivity's view model (LoginViewModel) sends a signed-in user, or back. */
sealed interface LoginNavigationEvent {
    data object NavigateBack : LoginNavigationEvent
    data object NavigateToOnboardingScreen : LoginNavigationEvent
    data object NavigateToHomeScreen : LoginNavigationEvent
    data object NavigateToTermsAndConditionsScreen : LoginNavigationEvent
}

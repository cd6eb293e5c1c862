/*
 * Navigation targets of the email login flow, sent on eventChannel; the two web-page targets carry
 * the URL to open, the rest carry no data.
 */
package com.garvavia.login.emailLogin

sealed interface EmailLoginNavigation {
    data object NavigateBack : EmailLoginNavigation
    data class NavigateToForgotPasswordWebPage(val url: String) : EmailLoginNavigation
    data class NavigateToLoginWithHealthWebPage(val url: String) : EmailLoginNavigation
    data object NavigateToAccessKeyInputFlow : EmailLoginNavigation
    data object NavigateToHomeScreen : EmailLoginNavigation
    data object NavigateToOnboardingScreen : EmailLoginNavigation
    data object NavigateToTermsAndConditionsScreen : EmailLoginNavigation
}

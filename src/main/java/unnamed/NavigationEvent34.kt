/*
 * Lists the navigation requests a screen can emit as a sealed interface, so an exhaustive when
 * over it has to handle every destination. Five destinations carry a url string: Fitbit, user
 * guide, health id, change password and ePA data export. The others are data objects with no
 * payload, so each has one instance and equality depends only on its type.
 */
package unnamed

/**
 * Events that request navigation to another screen.
 */
sealed interface NavigationEvent34 {
    data class NavigateToFitbit(
        val url: String,
    ) : NavigationEvent34
    data object NavigateToSupportAndFeedback : NavigationEvent34
    data object NavigateToRegulatory : NavigationEvent34
    data object NavigateToTermsAndConditions : NavigationEvent34
    data class NavigateToUserGuide(
        val url: String,
    ) : NavigationEvent34

    data object NavigateToGoogleFit : NavigationEvent34

    data object NavigateToDataExport : NavigationEvent34

    data object NavigateToBluetoothDevices : NavigationEvent34
    data object NavigateToLogin : NavigationEvent34
    data object NavigateToDeleteAccount : NavigationEvent34
    data object NavigateToDoctorsReport : NavigationEvent34
    data object NavigateToPersonalDetails : NavigationEvent34
    data object NavigateToUserImage : NavigationEvent34
    data object NavigateToRePrescriptionFlow : NavigationEvent34
    data class NavigateToHealthId(val url: String) : NavigationEvent34
    data class NavigateToChangePassword(val url: String) : NavigationEvent34

    data class NavigateToEpaDataExport(val url: String) : NavigationEvent34
}

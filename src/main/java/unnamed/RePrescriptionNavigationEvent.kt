/*
 * Closed set of navigation targets: an external URL, or the re-prescription success screen.
 */
package unnamed

sealed interface RePrescriptionNavigationEvent {
    data class NavigateToExternalLink(val url: String) : RePrescriptionNavigationEvent
    data object NavigateToRePrescriptionSuccessfulScreen : RePrescriptionNavigationEvent
}

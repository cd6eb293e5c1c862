/*
 * Closed set of three navigation destinations, two of which carry a diGAId Long argument.
 */
package unnamed

sealed interface NavigationTarget {

    data object NavigateToDiGASelectionScreen : NavigationTarget

    data class NavigateToAccessKeyInputScreen(val diGAId: Long) : NavigationTarget

    data class NavigateToPrescriptionSelectionScreen(val diGAId: Long) : NavigationTarget
}

/*
 * Closed set of two navigation events: going back, or going to the home screen.
 */
package unnamed

sealed interface NavigationEvent6 {
    data object NavigateBack : NavigationEvent6
    data object NavigateToHomeScreen : NavigationEvent6
}

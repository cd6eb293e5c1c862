/*
 * Closed set of home navigation events; the only event leads to the home screen.
 */
package unnamed

sealed class HomeNavigationEvent {
    data object NavigateToHomeScreen : HomeNavigationEvent()
}

/*
 * Closed set of navigation actions, holding only NavigateBack.
 */
package unnamed

sealed interface NavigationAction3 {
    data object NavigateBack : NavigationAction3
}

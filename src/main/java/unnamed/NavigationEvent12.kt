/*
 * Navigation events with one case, a request to go back.
 */
package unnamed

sealed interface NavigationEvent12 {
    data object NavigateBack : NavigationEvent12
}

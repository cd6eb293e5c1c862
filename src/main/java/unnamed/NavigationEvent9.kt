/*
 * Closed set of navigation events, holding a single singleton that requests going back.
 */
package unnamed

sealed interface NavigationEvent9 {
    data object NavigateBack : NavigationEvent9
}

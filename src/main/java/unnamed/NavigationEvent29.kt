/*
 * Closed set of navigation events with a single case: a singleton back request.
 */
package unnamed

sealed interface NavigationEvent29 {
    data object NavigateBack : NavigationEvent29
}

/*
 * Navigation events; the only one is going back.
 */
package unnamed

sealed interface NavigationEvent28 {
    data object NavigateBack : NavigationEvent28
}

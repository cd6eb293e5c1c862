/*
 * Navigation actions limited to one case, a singleton back navigation.
 */
package unnamed

sealed interface NavigationAction5 {
    data object NavigateBack : NavigationAction5
}

/*
 * Navigation events; NavigateBack can carry an optional motto, which is null by default.
 */
package unnamed

sealed interface NavigationEvent16 {
    data class NavigateBack(val motto: String? = null) : NavigationEvent16
}

/*
 * Navigation events: dismiss, refresh, or open an external URL.
 */
package unnamed

sealed interface NavigationEvent33 {

    object Dismiss : NavigationEvent33

    data class NavigateToExternalLink(val url: String) : NavigationEvent33

    object Refresh : NavigationEvent33
}

/*
 * Sealed set of navigation events, with one case holding a URL string.
 */
package unnamed

sealed interface NavigationEvent8 {

    data class NavigateToBrowser(val url: String) : NavigationEvent8
}

/*
 * Closed set of navigation events; only NavigateToBrowser carries data, its URL.
 */
package unnamed

sealed interface NavigationEvent7 {

    object DismissEvent : NavigationEvent7
    data class NavigateToBrowser(val url: String) : NavigationEvent7
    object RefreshEvent : NavigationEvent7
    object CloseEvent : NavigationEvent7
}

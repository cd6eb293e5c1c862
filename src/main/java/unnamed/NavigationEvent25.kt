/*
 * Sealed navigation event type; NavigateToBrowser carries the URL to open.
 */
package unnamed

sealed interface NavigationEvent25 {
    data class NavigateToBrowser(val url:String): NavigationEvent25
}

/*
 * Navigation events: go back, or open a web view for a piece of discover content given its title,
 * URL, id and type.
 */
package unnamed

sealed interface NavigationEvent21 {

    data object NavigateBack : NavigationEvent21

    data class NavigateToWebView(
        val title: String,
        val url: String,
        val contentId: String,
        val discoverContentType: ContentType
    ) : NavigationEvent21
}

/*
 * Navigation target that opens a learn web view for one content item.
 */
package unnamed

sealed class NavigationTarget2 {
    data class NavigateToLearnWebViewScreen(
        val url: String,
        val contentId: String,
        val discoverContentType: ContentType
    ) : NavigationTarget2()
}

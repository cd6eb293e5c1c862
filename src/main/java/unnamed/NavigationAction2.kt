package unnamed

/**
 * Navigation actions: go back or open a web view for a piece of content.
 */
sealed interface NavigationAction2 {
    data class NavigateToWebView(
        val title: String,
        val url: String,
        val contentId: String,
        val discoverContentType: ContentType
    ) : NavigationAction2

    /**
     * It has no payload, so one shared instance serves every use.
     */
    data object GoBack : NavigationAction2
}

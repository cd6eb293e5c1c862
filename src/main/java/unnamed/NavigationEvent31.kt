/*
 * Lists navigation events as a sealed set: open a web view for a content item, go back, or open
 * the recipe filter screen.
 */
package unnamed

import java.util.ArrayList

sealed interface NavigationEvent31 {
    data class NavigateToWebView(
        val title: String,
        val url: String,
        val contentId: String,
        val discoverContentType: ContentType,
    ) : NavigationEvent31

    data object GoBack : NavigationEvent31

    data class NavigateToFilterRecipeScreen(
        val filters: ArrayList<Long>? = null,
    ) : NavigationEvent31
}

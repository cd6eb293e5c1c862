/*
 * Closed set of navigation targets: plain objects for fixed screens and going back, and data
 * classes carrying a recipe id, web content details, or a course id.
 */
package unnamed

sealed interface NavigationDestination2 {
    data object NavigateToMealPlans: NavigationDestination2
    data object NavigateToArticles: NavigationDestination2
    data object NavigateToCategorizedRecipes: NavigationDestination2
    data class NavigateToCategorizedRecipesWithDeeplinkParameters(val recipeId: String? = null): NavigationDestination2
    data class NavigateToWebView(val url: String, val contentId: String, val discoverContentType: ContentType): NavigationDestination2
    /**
     * Both fields default to null, so this target can be built without a URL or skip list.
     */
    data class NavigateToCourseWebView(
        val url: String? = null,
        val skipUrls: List<String>? = null
    ): NavigationDestination2
    data class NavigateToCourseOverview(val courseId: String): NavigationDestination2
    data object NavigateGenerativeToMealPlans: NavigationDestination2
    data object NavigateBack: NavigationDestination2
}

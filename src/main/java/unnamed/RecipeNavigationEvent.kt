/*
 * Closed set of navigation requests from recipe screens, so a when over it can be exhaustive. Only
 * the category list and web view events carry arguments.
 */
package unnamed

sealed interface RecipeNavigationEvent {

    data object GoBack : RecipeNavigationEvent

    data class NavigateToCategorizedRecipeListScreen(val category: MealCategory) : RecipeNavigationEvent

    data object NavigateToFilterRecipeScreen : RecipeNavigationEvent

    data object NavigateToSearchRecipeScreen : RecipeNavigationEvent

    data class NavigateToWebView(
        val title: String,
        val url: String,
        val contentId: String,
        val discoverContentType: ContentType
    ) :
        RecipeNavigationEvent

}

/*
 * Recipe with title, banner and view URLs, id, and nullable meal categories.
 */
package unnamed

data class Recipe(
    val title: String,
    val bannerUrl: String,
    val viewUrl: String,
    val id: String,
    val categories: List<MealCategory>?
)

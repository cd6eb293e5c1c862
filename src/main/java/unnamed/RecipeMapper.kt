package unnamed

import com.garvavia.recipe.model.response.RecipeResponse

/**
 * A recipe of the content engine as the screens show it; tags the app doesn't know are dropped.
 */
class RecipeMapper {
    suspend fun map(response: RecipeResponse): Recipe = Recipe(
        title = response.title,
        bannerUrl = response.bannerUrl,
        viewUrl = response.viewUrl,
        id = response.id,
        categories = response.categories?.mapNotNull { MealCategory.fromKey(it.name) },
    )
}

package unnamed

import com.garvavia.recipe.model.request.CategorizedRecipesRequest
import com.garvavia.recipe.model.request.RecipesRequest
import com.garvavia.recipe.model.response.CategorizedRecipesResponse
import com.garvavia.recipe.model.response.RecipeResponse
import com.garvavia.recipe.model.response.RecipesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface for the recipe endpoints.
 * All responses are wrapped in [Response] objects.
 *
 * @see RecipesRequest
 * @see CategorizedRecipesRequest
 * @see RecipesResponse
 * @see CategorizedRecipesResponse
 * @see RecipeResponse
 */
interface RecipeApi {
    /**
     * Retrieves recipes based on the provided request parameters.
     *
     * @param recipesRequest The request parameters.
     * @return A [Response] wrapping a [RecipesResponse].
     */
    @POST("/content-engine/users/self/recipes")
    suspend fun findRecipes(@Body recipesRequest: RecipesRequest): Response<RecipesResponse>

    /**
     * Retrieves a specific recipe by its identifier.
     *
     * @param recipeId The identifier of the recipe to retrieve.
     * @return A [Response] wrapping a [RecipeResponse].
     */
    @GET("/content-engine/users/self/recipes/{id}")
    suspend fun getRecipe(@Path(value = "id") recipeId: String): Response<RecipeResponse>

    /**
     * Finds recipes organized by categories based on the provided request parameters.
     *
     * @param categorizedRecipesRequest The categorized recipe request parameters.
     * @return A [Response] wrapping a [CategorizedRecipesResponse].
     */
    @POST("/content-engine/users/self/recipes/_find")
    suspend fun findCategorizedRecipes(
        @Body categorizedRecipesRequest: CategorizedRecipesRequest
    ): Response<CategorizedRecipesResponse>
}

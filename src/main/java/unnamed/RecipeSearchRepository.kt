/*
 * Wraps RecipeApi calls and maps responses to Recipe models, keeping paging state for search:
 * query, next cursor, whether more pages exist, and a category list. search resets that state on a
 * reset, a new query or changed categories, then fetches one page per call. loadCategorizedRecipes
 * uses the same selectedCategories list to record categories it has loaded, so the two methods
 * share it. Every list result drops repeated ids before mapping.
 */
package unnamed

import com.garvavia.recipe.model.request.CategorizedRecipesRequest
import com.garvavia.recipe.model.request.RecipesFilterRequest
import com.garvavia.recipe.model.request.RecipesRequest
import com.garvavia.recipe.model.request.SearchParameter
import com.garvavia.recipe.model.response.RecipeResponse

class RecipeSearchRepository(private val api: RecipeApi, private val mapper: RecipeMapper) {
    private var nextPageToken: String? = null
    private var hasMore = true
    private var query: String? = null
    private val selectedCategories = arrayListOf<MealCategory>()

    suspend fun fetchRecipe(id: String): Recipe =
        mapper.map(api.getRecipe(id).requireBody())

    suspend fun search(query: String?, categories: List<MealCategory>?, reset: Boolean): List<Recipe> {
        // A null query leaves the paging state alone. For example, search("soup", null, false)
        // called twice fetches page one and then page two.
        if (reset || query != null && query != this.query) {
            nextPageToken = null
            hasMore = true
            selectedCategories.clear()
            this.query = query
        }
        // Compares against the list's current contents, so passing the same categories again
        // continues paging.
        if (categories != null && categories != selectedCategories) {
            nextPageToken = null
            hasMore = true
            selectedCategories.clear()
            selectedCategories.addAll(categories)
        }
        // Once a response has no next cursor, calls return an empty list without a request until
        // paging is reset.
        if (!hasMore) return emptyList()
        val pageToken = nextPageToken
        val searchQuery = SearchParameter(
            searchTerm = query,
            filters = categories?.map { it.category }?.let(::RecipesFilterRequest),
        )
        val response = RecipesRequest(searchParameter = searchQuery, cursor = pageToken).let { request ->
            api.findRecipes(request).requireBody()
        }
        nextPageToken = response.next
        // Both a null cursor and an empty cursor end paging.
        hasMore = nextPageToken.isNullOrEmpty().not()
        return response.recipes.mapDistinct()
    }

    suspend fun fetchCategoryRecipes(category: MealCategory): List<Recipe> {
        val response = RecipesRequest(
            requestType = RecipesRequestType.SHOWCASE,
            searchParameter = SearchParameter(
                filters = RecipesFilterRequest(listOf(category.category)),
            ),
        ).let { request -> api.findRecipes(request).requireBody() }
        return response.recipes.mapDistinct()
    }

    suspend fun loadCategorizedRecipes(categories: ArrayList<MealCategory>): Map<MealCategory, List<Recipe>> {
        // Categories already in selectedCategories are skipped, whether search or an earlier call
        // here put them there.
        val requestCategories = categories.filter { !selectedCategories.contains(it) }
        if (requestCategories.isEmpty()) return emptyMap()
        // Only the first five categories not loaded yet are requested at once.
        val requestedCategories = requestCategories.take(5)
        val requests = requestedCategories.map { category ->
            RecipesRequest(
                id = category.name,
                requestType = RecipesRequestType.SHOWCASE,
                searchParameter = SearchParameter(
                    filters = RecipesFilterRequest(listOf(category.category))
                ),
                limit = 5,
            )
        }
        val response = CategorizedRecipesRequest(requests).let { request ->
            api.findCategorizedRecipes(request).requireBody()
        }
        // Categories are marked as loaded once the request returns, even those whose entry later
        // fails, so they are not requested again.
        selectedCategories.addAll(requestedCategories)
        return response.responses.mapNotNull { categoryResponse ->
            val category = requestedCategories.firstOrNull {
                // Responses are matched through the request id set from category.name. Unmatched
                // ids and non-2xx statuses are dropped, and a 2xx entry with no body gives an
                // empty list.
                it.name == categoryResponse.requestId
            }
            if (category != null && categoryResponse.status in 200..299) {
                category to (categoryResponse.response?.recipes?.mapDistinct() ?: emptyList<Recipe>())
            } else {
                null
            }
        }.toMap()
    }

    suspend fun hasRecipesForCategories(categories: List<MealCategory>): Boolean {
        // A limit of 1 is enough, since only the presence of a result matters.
        val response = RecipesRequest(
            searchParameter = SearchParameter(
                filters = RecipesFilterRequest(categories.map { it.category })
            ),
            limit = 1,
        ).let { request ->
            api.findRecipes(request).requireBody()
        }
        return response.recipes.isNotEmpty()
    }

    private suspend fun List<RecipeResponse>.mapDistinct(): List<Recipe> =
        distinctBy { it.id }.map { recipe -> mapper.map(recipe) }
}

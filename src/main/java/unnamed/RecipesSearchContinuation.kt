/*
 * Suspend lambda that has RecipesSearchFragment collect the view model's searchResults for the
 * given fragment. The scope argument is not used.
 */
package unnamed

import com.garvavia.discover.recipes.search.RecipesSearchFragment
import kotlinx.coroutines.CoroutineScope

internal class RecipesSearchContinuation(
    private val fragment: RecipesSearchFragment,
    private val uiState: RecipesSearchViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RecipesSearchFragment.collectSearchResults(
            fragment,
            uiState.searchResults
        )
    }
}

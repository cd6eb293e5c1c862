/*
 * Holds recipe search state and loads further results. The first state wraps a RecipesSearchState
 * with UpdateSuccess(false). onLoadMoreRecipes ignores calls while an earlier load job is still
 * running. Otherwise it writes an updated copy of the state and starts a search for the query as
 * it stood at that moment.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RecipesSearchViewModel(val savedState: TimberLogger, val dispatcher: CoroutineDispatcher, val recipesUseCase: RecipeSearchRepository, val analytics: ImageAnalyticsHelper) :
    BaseViewModel<RecipesSearchState>(savedState) {
    var query: String = ""
    val queryFlow = Channel<String>()
    var loadMoreJob: Job? = null
    var searchJob: Job? = null

    init {
        val initialState = RecipesSearchState(0)
        state = createState(StateValue(initialState, UpdateSuccess(false)))
    }

    fun onLoadMoreRecipes() {
        // A null job or a finished one lets a new load start; isCompleted is also true after
        // cancellation or failure.
        if (loadMoreJob != null && !(loadMoreJob as Job).isCompleted) {
            return
        }
        loadMoreJob = viewModelScope.launch(dispatcher) {

            state.value = StateValue.copy(state.value, RecipesSearchState.copy(state.value.data, null, null, true, false, 3), null, 2)
            // The query is captured first, so a later change to query does not affect this search.
            val currentQuery = query
            // This is a child of loadMoreJob, so loadMoreJob completes only after the search ends,
            // and the guard above covers the search too.
            searchJob = launch(dispatcher) {
                recipesUseCase.search(currentQuery)
            }
        }
    }
}

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Stores the trimmed search query, updates the input hint and starts a search
 * once the query has at least three characters.
 *
 * @property viewModel The view model
 */
internal class SearchQueryHandler(private val viewModel: RecipesSearchViewModel) :
    (String) -> Unit {

    override fun invoke(query: String) {

        // Work is done only when the trimmed query differs. Input that changes only surrounding
        // whitespace is ignored.
        if (viewModel.query != query.trim()) {
            viewModel.query = query.trim()
            // The previous search is cancelled on every change, even when no new search starts.
            viewModel.searchJob?.cancel()

            viewModel.uiState.value = viewModel.uiState.value.copy(
                searchInputState = viewModel.uiState.value.searchInputState.copy(
                    hint = if (query.isBlank()) {
                        SearchInputState.Hint.Blank.text
                    } else if (query.trim().length < 3) {
                        SearchInputState.Hint.TooShort.text
                    } else {
                        null
                    },
                ),
            )

            // Below three characters only the hint changes. No search is launched.
            if (query.trim().length >= 3) {
                viewModel.searchJob =
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.search(query.trim())
                    }
            }
        }
    }
}

/*
 * Hosts the recipe search screen as a Compose view. The view model's shared search results flow is
 * forwarded to a SearchResultsCollector that wraps this fragment. The screen's navigation requests
 * go to the injected ConsentStateHolder. Both the composition and the collection end when the
 * fragment's view lifecycle is destroyed, and they start again when the view is recreated.
 */
package com.garvavia.discover.recipes.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import unnamed.ConsentStateHolder
import unnamed.HiltComposeProvider
import unnamed.RecipesSearchBaseFragment
import unnamed.SearchResultsCollector
import unnamed.SearchScreen
import unnamed.SearchViewModel

@AndroidEntryPoint
class RecipesSearchFragment : RecipesSearchBaseFragment() {
    @Inject
    lateinit var consentStateHolder: ConsentStateHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                HiltComposeProvider {
                    val viewModel: SearchViewModel = hiltViewModel()
                    LaunchedEffect(viewModel) {
                        // Keyed on the view model, so recomposition never restarts the collection.
                        // Only a new view model instance does.
                        collectSearchResults(viewModel.searchResults)
                    }
                    SearchScreen(
                        viewModel = viewModel,
                        onNavigateTo = consentStateHolder::navigateTo,
                    )
                }
            }
        }
    }

    /**
     * A SharedFlow never completes, so this call suspends until its coroutine is cancelled. Each
     * result is passed to a new collector that holds this fragment.
     */
    suspend fun collectSearchResults(searchResults: SharedFlow<*>) {
        searchResults.collect(SearchResultsCollector(this))
    }
}

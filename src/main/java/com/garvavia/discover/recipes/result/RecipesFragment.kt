/*
 * Hosts the recipe results screen as a Compose view. The view model's shared event flow is
 * forwarded to a RecipesEventCollector that wraps this fragment. The screen's navigation requests
 * go to the injected ResultsNavigator. The view model and the collection live only as long as the
 * composition, which is disposed when the fragment's view lifecycle is destroyed.
 */
package com.garvavia.discover.recipes.result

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
import unnamed.HiltComposeProvider
import unnamed.RecipesBaseFragment
import unnamed.RecipesEventCollector
import unnamed.ResultsNavigator
import unnamed.ResultsScreen
import unnamed.ResultsViewModel

@AndroidEntryPoint
class RecipesFragment : RecipesBaseFragment() {
    @Inject
    lateinit var recipesHolder: ResultsNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                HiltComposeProvider {
                    val viewModel: ResultsViewModel = hiltViewModel()
                    LaunchedEffect(viewModel) {
                        // The event flow is read once when the effect starts. The collection is
                        // cancelled when the composition leaves or the view model instance
                        // changes.
                        collectEvents(viewModel.event)
                    }
                    ResultsScreen(
                        viewModel = viewModel,
                        onNavigateTo = recipesHolder::navigateTo,
                    )
                }
            }
        }
    }

    /**
     * The star projection means the collector must accept values of any type. A SharedFlow never
     * completes, so this call returns only by cancellation.
     */
    suspend fun collectEvents(events: SharedFlow<*>) {
        events.collect(RecipesEventCollector(this))
    }
}

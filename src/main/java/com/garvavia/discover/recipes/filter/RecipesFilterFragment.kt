/*
 * Hosts the recipe filter screen inside a fragment as a Compose view and connects a Hilt-provided
 * view model to both the screen and a collector of that view model's selection flow. onCreateView
 * builds the ComposeView. Its composition gets the view model, starts collectSelection in an
 * effect and renders RecipesFilterScreen. Selection events reach a RecipesFilterEventCollector
 * that holds this fragment. Hilt sets the injected navigator when the fragment attaches, which
 * happens before the view is created.
 */
package com.garvavia.discover.recipes.filter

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
import unnamed.ComposeFragment
import unnamed.HiltComposeProvider
import unnamed.RecipesFilterEventCollector
import unnamed.RecipesFilterNavigator
import unnamed.RecipesFilterScreen
import unnamed.RecipesFilterViewModel

@AndroidEntryPoint
class RecipesFilterFragment : ComposeFragment() {
    @Inject
    lateinit var navigator: RecipesFilterNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, not the
            // fragment's own lifecycle. A fragment kept on the back stack therefore drops its UI
            // and its running collection, and starts both again when its view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                HiltComposeProvider {
                    val viewModel: RecipesFilterViewModel = hiltViewModel()
                    // Because the effect is keyed on the view model, recomposition does not
                    // restart collection. Collection starts again only if a different view model
                    // instance is supplied, and it is cancelled when the composition is disposed.
                    LaunchedEffect(viewModel) {
                        collectSelection(viewModel)
                    }
                    RecipesFilterScreen(
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    // Never returns: the selection flow is collected for as long as the caller's scope lives.
    suspend fun collectSelection(viewModel: RecipesFilterViewModel) {
        // Each call wraps this fragment in a new collector, which receives the emitted selections
        // one at a time in order.
        viewModel.selectionFlow.collect(RecipesFilterEventCollector(this))
    }
}

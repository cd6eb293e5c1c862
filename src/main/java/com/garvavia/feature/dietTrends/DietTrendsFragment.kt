/*
 * Hosts a Compose screen in a fragment: the view model comes from Hilt inside the composition, the
 * content renders from it, and a coroutine keyed to that view model forwards each emitted event to
 * the navigator until the composition is disposed.
 */
package com.garvavia.feature.dietTrends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import unnamed.BaseDietTrendsFragment
import unnamed.ContextConfig
import unnamed.DietTrendsViewModel
import unnamed.navigate

class DietTrendsFragment : BaseDietTrendsFragment() {

    /**
     * Must be assigned before the first event arrives, otherwise reading navigator throws.
     */
    lateinit var contextConfig: ContextConfig
    val navigator get() = contextConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, which also cancels the event
            // collection.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val viewModel: DietTrendsViewModel = hiltViewModel()
                DietTrendsContent(viewModel = viewModel)
                LaunchedEffect(viewModel) {
                    observeEvents(viewModel)
                }
            }
        }
    }

    // Collects one-off events from the view model for as long as the caller's scope is active
    private suspend fun observeEvents(viewModel: DietTrendsViewModel) {
        viewModel.events.collect { event ->
            navigator.navigate(event)
        }
    }
}

/*
 * Hosts the meal plans screen in a fragment and sends each navigation event from its view model to
 * the NavController. onCreateView returns a ComposeView that is disposed with the view lifecycle.
 * Inside it, hiltViewModel supplies the view model, a LaunchedEffect collects its events through
 * observeEvents, and MealPlansScreen renders the screen.
 */
package com.garvavia.discover.mealPlans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.MealPlansFragmentBase
import unnamed.MealPlansViewModel

/**
 * A Hilt-injected Fragment that will be the entry point to display the meal plans screen.
 */
@AndroidEntryPoint
class MealPlansFragment : MealPlansFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // The event flow never completes, so this suspends until the caller is cancelled.
    private suspend fun observeEvents(viewModel: MealPlansViewModel) {
        viewModel.events.collect { event -> findNavController().navigate(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Tied to viewLifecycleOwner rather than the fragment, so the composition and its
        // collector end when the view is destroyed, even if the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val viewModel: MealPlansViewModel = hiltViewModel()
            LaunchedEffect(viewModel) { observeEvents(viewModel) }
            MealPlansScreen(viewModel)
        }
    }

}

/*
 * Hosts the meal plans route in a fragment and forwards the view model's navigation events to the
 * NavController. The ComposeView lives as long as the fragment's view. Its content gets the view
 * model from Hilt, collects events in a LaunchedEffect through observeEvents, and draws
 * MealPlansRoute with the same instance.
 */
package com.garvavia.discover.generativeMealPlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.MealPlansHiltFragment
import unnamed.PresenterCallback
import unnamed.SharedEventFlowViewModel

@AndroidEntryPoint
class MealPlansFragment : MealPlansHiltFragment() {
    @Inject
    lateinit var presenterCallback: PresenterCallback

    // The event flow never completes, so this suspends until the caller is cancelled.
    private suspend fun observeEvents(viewModel: SharedEventFlowViewModel) {
        // Events are handled one after another in emission order, so a slow navigate delays the
        // next one.
        viewModel.events.collect { event -> findNavController().navigate(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposing with the view lifecycle cancels event collection when the view is
            // destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                val viewModel: SharedEventFlowViewModel = hiltViewModel()
                // Keyed on the view model, so recompositions do not start a second collector.
                LaunchedEffect(viewModel) { observeEvents(viewModel) }
                MealPlansRoute(
                    viewModel = viewModel,
                )
            }
        }

}

/*
 * Hosts the meal plan week Compose content and routes its view model's navigation events to the
 * fragment's NavController. The ComposeView's composition is disposed with the view lifecycle, and
 * this cancels the LaunchedEffect running observeEvents. The same view model instance feeds both
 * the event collection and MealPlanWeekContent.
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
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.MealPlanViewModel
import unnamed.MealPlanWeekContent
import unnamed.MealPlanWeekHiltFragment
import unnamed.ContentNavigator

/**
 * A Hilt-injected Fragment that will be the entry point to display the meal plan week screen.
 */
@AndroidEntryPoint
class MealPlanWeekFragment : MealPlanWeekHiltFragment() {

    @Inject
    lateinit var viewModelFactory: ContentNavigator

    // The event flow never completes, so this suspends until the caller is cancelled.
    private suspend fun observeEvents(viewModel: MealPlanViewModel) {
        // Events are handled one at a time in emission order, and each one becomes a navigate
        // call.
        viewModel.events.collect { event -> findNavController().navigate(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val viewModel: MealPlanViewModel = hiltViewModel()
            // Restarts only when the view model instance changes, so recompositions do not start
            // duplicate collectors.
            LaunchedEffect(viewModel) { observeEvents(viewModel) }
            MealPlanWeekContent(viewModel)
        }
    }

}

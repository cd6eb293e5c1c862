/*
 * Shows the measurements menu in Compose and acts on navigation events from a fragment-scoped view
 * model. Choosing an item is passed to the activity-scoped MainContainerViewModel, and a back
 * event pops this destination.
 */
package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import unnamed.AppTheme
import unnamed.MeasurementsListFragmentBase
import unnamed.MeasurementsMenuScreen
import androidx.navigation.findNavController

class MeasurementsListFragment(
) : MeasurementsListFragmentBase() {

    /**
     * This is scoped to the activity, so opening an item goes through the model shared with the
     * host instead of through one owned by this fragment.
     */
    private val mainViewModel by activityViewModels<MainContainerViewModel>()

    /**
     * This is scoped to this fragment, so its state and navigationEvents survive configuration
     * changes.
     */
    private val measurementsViewModel by viewModels<MeasurementsListViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {

                    MeasurementsMenuScreen(viewModel = measurementsViewModel)

                    // The Unit key starts the collector once when it enters composition. It is
                    // cancelled when the composition is disposed, so events emitted while no one
                    // collects are not handled here.
                    LaunchedEffect(Unit) {
                        measurementsViewModel.navigationEvents.collect { event ->
                            when (event) {
                                is MeasurementsListNavigation.NavigateToMeasurement -> {
                                    mainViewModel.openListItem(event.menuItem, event.fromHome)
                                }

                                MeasurementsListNavigation.NavigateBack -> {
                                    // Here this@apply is the ComposeView, and findNavController
                                    // resolves the NavController from the view hierarchy.
                                    this@apply.findNavController().navigateUp()
                                }

                            }
                        }
                    }
                }
            }
        }
    }

}

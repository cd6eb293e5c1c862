/*
 * Shows the course overview Compose screen inside a fragment and turns the view model's navigation
 * events into NavController calls. onCreateView builds a ComposeView whose composition is tied to
 * the view lifecycle. Its content gets a Hilt view model, starts a LaunchedEffect that collects
 * the view model's events through collectEvents, and renders the screen with that same instance.
 */
package com.garvavia.discover.courseOverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CourseOverviewHiltBase
import kotlinx.coroutines.flow.Flow
import unnamed.CourseOverviewScreen
import unnamed.CourseOverviewViewModel
import unnamed.Releaser
import unnamed.ToastPresenter

@AndroidEntryPoint
class CourseOverviewFragment : CourseOverviewHiltBase() {
    /**
     * Hilt sets this during attach, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: Releaser

    @Inject
    lateinit var repository: ToastPresenter

    // The flow never completes, so this suspends until the caller is cancelled.
    private suspend fun collectEvents(flow: Flow<NavDirections>) {
        // Each NavDirections is navigated as soon as it arrives, on the coroutine that
        // LaunchedEffect runs on the main thread.
        flow.collect { event -> findNavController().navigate(event) }
    }

    // The flow never completes, so this suspends until the caller is cancelled.
    private suspend fun collectLockedChapters(flow: Flow<NavDirections>) {
        flow.collect { event -> findNavController().navigate(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                val viewModel: CourseOverviewViewModel = hiltViewModel()
                // Keyed on the view model, so recomposition does not restart collection, and
                // leaving the composition cancels it.
                LaunchedEffect(viewModel) { collectEvents(viewModel.events) }
                CourseOverviewScreen(viewModel)
            }
        }

}

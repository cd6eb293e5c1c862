package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class LogStepsFragment : BaseFragment() {
    private val viewModel: WeightEntryViewModel by viewModels()
    private val activityViewModel: MeasurementViewModel by activityViewModels()

    /**
     * While enabled, back presses run the save action instead of popping the fragment directly.
     */
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onSaveClicked()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Composition is disposed once the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
            // destroyed.
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backCallback)
            setContent {
                WeightEntryScreen(viewModel = viewModel)
            }
        }

    private suspend fun observeUiEvents() {
        viewModel.eventChannel.collect { event ->
            when (event) {
                is LogStepsViewModel.UiEvent.NavigateBackWithResult -> {
                    // Activity data is updated before popping, so the previous screen sees the new
                    // measurements.
                    activityViewModel.updateTrackerMeasurementsAndStories(
                        series = event.series,
                        selectedDate = event.selectedDate,
                    )
                    requireActivity().supportFragmentManager.popBackStack()
                }

                is LogStepsViewModel.UiEvent.NavigateBack -> {
                    requireActivity().supportFragmentManager.popBackStack()
                }

                else -> {}
            }
        }
    }

    private suspend fun observeTrackerEvents() {
        viewModel.saveEventChannel.collect { event ->
            when (event) {
                is MeasurementViewModel.TrackerSaveEvent.Refresh -> {
                    activityViewModel.fetchUiData()
                }

                else -> {}
            }
        }
    }

    private suspend fun collectStepsState() {
        // The progress indicator changes only when the host is an AuthenticatedHostActivity with a
        // binding.
        activityViewModel.stateFlow.collect { state ->
            viewModel.onTrackerStateChanged()
            (requireActivity() as? AuthenticatedHostActivity)?.binding?.progressIndicators
                ?.isVisible =
                state.isLoading
        }
    }
}

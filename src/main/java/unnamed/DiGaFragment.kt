/*
 * A fragment whose Compose content draws nothing and only collects three flows for as long as its
 * view exists. The flows are the activity-scoped UI state, the save events and the validation
 * events, and each is handed to a collector object that receives this fragment. Back presses are
 * taken over and sent to viewModel.validate() instead of the default back handling.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class DiGaFragment : HiltBaseFragment2() {

    /**
     * Scoped to the host activity, so its uiState is shared beyond this fragment, while viewModel
     * below lives only as long as the fragment.
     */
    private val actionViewModel: MeasurementViewModel by activityViewModels()
    private val viewModel: MeasurementEditViewModel2 by viewModels()
    /**
     * Enabled from creation, so while it is registered every back press runs validation and the
     * fragment is not popped by default.
     */
    private val backListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.validate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())
        .apply {
            // Disposes the composition when the view lifecycle is destroyed, which cancels the
            // three collecting effects together with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed,
            // and a recreated view does not stack a second registration.
            requireActivity().onBackPressedDispatcher.addCallback(this@DiGaFragment.viewLifecycleOwner, backListener)
            setContent { ScreenComposable() }
        }

    @Composable
    private fun ScreenComposable() {
        // Each effect keyed on Unit starts once on entering composition, and collect suspends
        // until cancellation, so all three collections run side by side.
        LaunchedEffect(Unit) { CollectUiState() }
        LaunchedEffect(Unit) { CollectEffects(viewModel) }
        LaunchedEffect(Unit) { CollectNavigation(viewModel) }
    }

    private suspend fun CollectUiState() {
        actionViewModel.uiState.collect(UiStateCollector(3, this))
    }

    private suspend fun CollectEffects(viewModel: MeasurementEditViewModel2) {
        viewModel.saveEvents.collect(UiEventCollector(this))
    }

    private suspend fun CollectNavigation(viewModel: MeasurementEditViewModel2) {
        viewModel.validationEvents.collect(ScreenStateCollector(this))
    }
}

/*
 * Shows the mood log as Compose content and connects it to two view models: an edit model looked
 * up through the fragment and a log model shared with the hosting activity. Once the view exists,
 * three coroutines collect the log state, unit events and navigation events, each passing values
 * to a collector that is given this fragment. Back presses are sent to the edit model's onSubmit.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MoodLogFragment : BaseFragment() {

    /**
     * The owner producer returns the fragment, so this model lives in the fragment's own
     * ViewModelStore despite its name. The factory and extras come from the owner when it provides
     * defaults; otherwise the fragment's factory and empty extras are used.
     */
    val activityViewModel: MeasurementEditViewModel by run {
        val ownerProducer = { this }
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        ViewModelLazy(
            MeasurementEditViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                val value = ownerLazy.value
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                factoryOwner?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            },
            {
                val value = ownerLazy.value
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            },
        )
    }

    // Scoped to the hosting activity.
    val logViewModel: MeasurementViewModel by ViewModelLazy(
        MeasurementViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )

    /**
     * The callback is created enabled, so while it is registered, back presses call onSubmit
     * instead of reaching callbacks that were added earlier.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activityViewModel.onSubmit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent { MoodLogScreen(this) }
        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed, and each new view adds it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels these collectors when the view is destroyed, and each
        // new view starts a fresh set.
        viewLifecycleOwner.lifecycleScope.launch { observeMeasurements() }
        viewLifecycleOwner.lifecycleScope.launch { collectMoodState(activityViewModel) }
        viewLifecycleOwner.lifecycleScope.launch { collectLogState(activityViewModel) }
    }

    /**
     * Returns Nothing because this collection never finishes normally; it ends only through
     * cancellation or an exception.
     */
    suspend fun observeMeasurements(): Nothing {
        val pendingMeasurements = logViewModel.state
        pendingMeasurements.collect(MoodSaveFailureCollector(this))
    }

    suspend fun collectMoodState(measurementEditViewModel: MeasurementEditViewModel) {
        measurementEditViewModel.unitEvents.collect(UnitEventCollector(this))
    }

    suspend fun collectLogState(measurementEditViewModel: MeasurementEditViewModel) {
        measurementEditViewModel.navigationEvents.collect(MoodNavigationCollector(this))
    }
}

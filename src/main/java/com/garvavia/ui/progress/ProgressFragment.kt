/*
 * Hosts the progress screen in Compose, turns its callbacks into navigation actions, and starts
 * the view model's data loading on each start. ProgressViewModel lives in this fragment's own view
 * model store, and the store, factory and extras producers share one lazily resolved owner. A
 * collector follows the view model's navigation while the view is started. onStart also consumes a
 * one-time intent extra naming the logged measurement type. For weight, when the auto-navigate
 * toggle is on, it posts a scroll to the journey section.
 */
package com.garvavia.ui.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.FeatureFlag
import unnamed.HiltProgressFragmentBase
import unnamed.PatientHintCategory
import unnamed.ProgressNavigationCollector
import unnamed.ProgressPresenter
import unnamed.SeriesType

class ProgressFragment : HiltProgressFragmentBase() {

    @Inject
    lateinit var progressPresenter: ProgressPresenter

    // The fragment itself is the view model store owner; one owner lookup is shared by all producers.
    private val viewModelProvider = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this))).let { owner ->
        ViewModelLazy(
            ProgressViewModel::class,
            ViewModelStoreProvider(owner),
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            CreationExtrasProvider(owner)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // Each callback is wrapped in remember so the same lambda instance is kept across
            // recompositions.
            ProgressScreen(
                onNavigateToMeasurementEntry = remember {
                    { seriesId ->
                        findNavController().navigate(
                            ProgressNavigationDirections.navigateToMeasurementEntry(seriesId = seriesId)
                        )
                    }
                },
                onNavigateToDietaryPreferences = remember {
                    {
                        findNavController().navigate(
                            ProgressNavigationDirections.navigateToDietaryPreferences()
                        )
                    }
                },
                onNavigateToDietTrends = remember {
                    {
                        findNavController().navigate(
                            ProgressNavigationDirections.navigateToDietTrends()
                        )
                    }
                },
                onNavigateToEditPersonalGoal = remember {
                    {
                        // Opens personal goal editing with a new presentation AccessKey instance
                        // and true as the second argument.
                        findNavController().navigate(
                            ProgressNavigationDirections.actionGraphSelectionFragmentToEditPersonalGoalFragment(
                                AccessKey.newPresentationInstance(),
                                true
                            )
                        )
                    }
                },
            )
        }
    }

    /** Follows the view model's navigation while the view is started. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so collection is cancelled when the view is
            // destroyed and starts again with the next view.
            ProgressNavigationCollector(this@ProgressFragment, Lifecycle.State.STARTED, viewModel.navigation, this@ProgressFragment).collect()
        }
    }

    override fun onStart() {
        super.onStart()
        val intent = requireActivity().intent
        if (intent != null) {
            // getSerializable gives null when the extra is missing, and the cast throws
            // ClassCastException if the extra holds another serializable type.
            val loggedSeries = intent.extras?.getSerializable("LOGGED_MEASUREMENT_TYPE") as SeriesType?
            loggedSeries?.let {
                // The extra is removed once read, so a later onStart with the same activity intent
                // does not post the scroll again.
                intent.removeExtra("LOGGED_MEASUREMENT_TYPE")
                val progressViewModel = viewModel
                // A logged weight jumps to the journey section when the remote toggle allows it.
                val hintCategory = when (loggedSeries) {
                    SeriesType.WEIGHT ->
                        if (progressViewModel.progressNavigationHints.remoteFeatureTogglesProvider.isEnabled(FeatureFlag.WeightProgressAutoNavigate)) {
                            PatientHintCategory.Journey
                        } else {
                            null
                        }
                    else -> null
                }
                when (hintCategory) {
                    // Only the journey hint has an effect. A null hint, which any non-weight type
                    // or a disabled toggle produces, posts nothing.
                    PatientHintCategory.Journey -> progressViewModel.events.post(ProgressEvent.ScrollToJourney)
                    else -> {}
                }
            }
        }
        val progressViewModel = viewModel
        // These loads run on every start, each as its own coroutine in viewModelScope on the view
        // model's dispatcher. They can therefore overlap, and stopping the fragment does not
        // cancel them.
        progressViewModel.viewModelScope.launch(progressViewModel.dispatcher) {
            progressViewModel.handleDietPreferenceScreenDisplay()
        }
        // Diet trends are fetched only when the DietTrends toggle is enabled at the moment of
        // start.
        if (progressViewModel.remoteFeatureTogglesProvider.isEnabled(FeatureFlag.DietTrends))
            progressViewModel.viewModelScope.launch(progressViewModel.dispatcher) {
                progressViewModel.fetchDietTrendsData()
            }
        progressViewModel.viewModelScope.launch(progressViewModel.dispatcher) {
            progressViewModel.fetchGraphsData()
        }
    }

    /**
     * The first read creates the view model in the fragment's store, so reading it while the
     * fragment is detached throws.
     */
    val viewModel: ProgressViewModel
        get() = viewModelProvider.value

}

package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels

class ComposeHostFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this state outlives the fragment and is shared with it.
     */
    private val firstViewModel: SelectionViewModel by activityViewModels()

    private val secondViewModel: ActivitySharedViewModel by activityViewModels()

    lateinit var dependency: FragmentDependency

    lateinit var informationBulletin: InformationBulletin

    /**
     * The Nothing return type means collect never returns normally. It ends only by cancellation
     * or an exception.
     */
    private suspend fun collectFirstFlow(viewModel: OnboardingSubmissionViewModel): Nothing {
        viewModel.progressFlow.collect(OnboardingErrorCollector(this))
    }

    private suspend fun collectSecondFlow(viewModel: OnboardingSubmissionViewModel): Nothing {
        viewModel.submissionFlow.collect(NavigationEventCollector(this))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {

        val composeView = ComposeView(requireContext())

        // Disposal follows the view lifecycle, not the fragment's, so each recreated view gets a
        // fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

        composeView.setContent {
            OnboardingScreenContent(this)
        }

        return composeView
    }
}

/*
 * Hosts a Compose screen in a fragment and passes two view-model channels on to collectors bound
 * to this fragment. onCreateView builds the ComposeView and hands the fragment itself to the
 * screen content. The two collect functions turn the progress and submission channels into flows
 * that feed the error and navigation collectors.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.flow.receiveAsFlow

class ComposeHostFragment : BaseFragment() {

    private val firstViewModel: SelectionViewModel by activityViewModels()

    internal val secondViewModel: ActivitySharedViewModel by activityViewModels()

    lateinit var dependency: FragmentDependency

    lateinit var informationBulletin: InformationBulletin

    /**
     * receiveAsFlow hands each channel element to only one collector, and collect suspends until
     * the channel closes or the caller is cancelled.
     */
    internal suspend fun collectFirstFlow(viewModel: OnboardingSubmissionViewModel) {
        viewModel.progressFlow.receiveAsFlow().collect(OnboardingErrorCollector(this))
    }

    internal suspend fun collectSecondFlow(viewModel: OnboardingSubmissionViewModel) {
        viewModel.submissionFlow.receiveAsFlow().collect(NavigationEventCollector(this))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {

        val composeView = ComposeView(requireContext())

        // The composition is disposed with the view lifecycle, not the fragment's, so it ends when
        // the view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

        composeView.setContent {
            OnboardingScreenContent(this)
        }

        return composeView
    }
}

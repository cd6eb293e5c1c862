/*
 * Each time the fragment reaches RESUMED, starts loading a summary for the current answers, then
 * updates the onboarding loading state and enabled flag.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingSummaryCollector(
    private val fragment: QuestionnaireFragment,
    private val viewModel: SelectionViewModel,
    private val uiStateFlow: StateValue<QuestionnairePage>
) {
    @Suppress("UNCHECKED_CAST")
    fun collect() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts on every resume. The loader runs in the view model scope, so it
            // outlives this block, and it is not awaited, so the lines after it run right away.
            fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val onboardingViewModel = fragment.onboardingViewModel
                val selections = onboardingViewModel.value.contentState.selectedAnswers()
                viewModel.viewModelScope.launch(
                    viewModel.dispatcher,
                    block = SummaryDataLoader(viewModel, selections, null) as suspend CoroutineScope.() -> Unit
                )
                onboardingViewModel.value.loading.setValue(uiStateFlow.value.fadeout)
                onboardingViewModel.value.setEnabled(true)
            }
        }
    }
}

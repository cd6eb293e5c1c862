package unnamed

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * While the fragment's view is at least started, passes every state emitted by [viewModel] on to
 * the sign-up view model, as long as [consentState] is true.
 */
class MandatoryConsentCoroutine2(
    private val fragment: MandatoryConsentFragment,
    private val viewModel: TermsConsentViewModel,
    private val consentState: State<Boolean>,
) {
    operator fun invoke() {
        val flow = viewModel.state
        val lifecycleState = Lifecycle.State.STARTED
        // The view lifecycle scope is cancelled with the view; viewLifecycleOwner throws if read
        // while the fragment has no view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts a fresh collect when the view is started
            // again.
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
                flow.collect { value ->
                    if (consentState.value) {
                        fragment.signUpViewModel.value.applySelection(value.data.selection)
                        fragment.signUpViewModel.value.selection = value.data.selection
                    }
                }
            }
        }
    }
}

/*
 * Mirrors into a shared boolean flow whether the sign-up flow's next-button position equals the
 * mandatory-permissions step. Collection runs only while the fragment's view lifecycle is at least
 * STARTED. start() reads viewLifecycleOwner, so it needs the fragment's view to exist.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MandatoryConsentCollector2(
	private val fragment: MandatoryConsentFragment,
	private val selectedState: MutableStateFlow<Boolean>,
) {
	
	fun start() {
		val clickedPositions = fragment.viewModel.nextButtonClickedPosition.asFlow()
		fragment.viewLifecycleOwner.lifecycleScope.launch {
			fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				clickedPositions.collect {
					selectedState.value =
						fragment.viewModel.nextButtonClickedPosition.value ==
						SignUpStep.MANDATORY_PERMISSIONS.positionInSignUpFlow
				}
			}
		}
	}
	
}

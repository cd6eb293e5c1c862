/*
 * Sign-up permissions content: it gets a TermsConsentViewModel, collects its consent state, writes
 * three link texts into that state and shows SignUpPermissionsScreen inside AppTheme(false) with a
 * remembered checkbox flag that starts unchecked. Effects then hand that flag to callbacks and
 * call observeNavigation and observeErrors.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R

class SignUpPermissionsContent(val callbacks: SignUpCallbacks) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		val viewModel = viewModel<TermsConsentViewModel>()
		val uiState = viewModel.consentUiState.collectAsState().value
		// Runs on every composition rather than inside an effect, and copies from
		// consentUiState.value, not from the collected uiState.
		viewModel.updateState(
			state = viewModel.consentUiState.value.content.copy(
				termsText = viewModel.linkText(
					R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_text_with_link,
					R.string.diga_sign_up_mandatory_permissions_checkbox_termsandconditions_link,
					true
				),
				privacyText = viewModel.linkText(
					R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_text_with_link,
					R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_link,
					true
				),
				processDataText = viewModel.linkText(
					R.string.diga_sign_up_mandatory_permissions_checkbox_processdata_text_with_link,
					R.string.diga_sign_up_mandatory_permissions_checkbox_processdata_link,
					false
				)
			)
		)
		val checkBoxState = remember { mutableStateOf(false) }
		AppTheme(false) {
			SignUpPermissionsScreen(uiState, viewModel, callbacks, checkBoxState)
		}
		// Keyed on Unit: runs once on entering composition and is cancelled when the content
		// leaves.
		LaunchedEffect(Unit) {
			callbacks.onPermissionsShown(checkBoxState)
		}
		// Keyed on the checkbox value, so each toggle cancels the running call and starts a new
		// one.
		LaunchedEffect(checkBoxState.value) {
			callbacks.onCheckBoxChanged(viewModel, checkBoxState)
		}
		LaunchedEffect(Unit) {
			viewModel.observeNavigation(callbacks)
		}
		LaunchedEffect(Unit) {
			viewModel.observeErrors(callbacks)
		}
	}

}

/*
 * Shows the OTP screen in a themed dialog, runs the verification coroutine with the fragment and a
 * view model from the current ViewModelStoreOwner, and copies the fragment's arguments into the
 * view model's state.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

class MobileNumberVerificationContent (
    private val fragment: MobileNumberVerificationFragment
) {

    @Composable
    operator fun invoke() {
        // Throws IllegalStateException when the composition provides no owner.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val viewModel = viewModel<MobileNumberVerificationViewModel>(viewModelStoreOwner = viewModelStoreOwner)

        ThemedDialogContent(false) {
            OtpScreen(viewModel)
        }

        // Keyed on Unit, so the coroutine starts once on entering composition and is cancelled on
        // leaving, never restarted by recomposition.
        LaunchedEffect(Unit) {
            MobileNumberVerificationCoroutine(
                fragment = fragment,
                viewModel = viewModel
            ).invoke()
        }

        // Prefill the state from the fragment arguments when they are present.
        fragment.arguments?.let { args ->
            val phNumber = args.getString("mobileNumber") ?: ""
            val dob = args.getString("dateOfBirth") ?: ""
            // Outside any effect, so this runs on every composition; absent keys become empty
            // strings, and copy keeps the other fields of the current data.
            viewModel.updateState(
                state = viewModel.state.value.data.copy(
                    mobileNumber = phNumber,
                    dateOfBirth = dob
                ),
            )
        }
    }
}

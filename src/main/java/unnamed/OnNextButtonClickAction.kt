/*
 * Submits the entered access key to request a verification code. A loading state is shown first,
 * then either an error state with a message resource or a refresh event.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.digasignup.AccessKeyException

class OnNextButtonClickAction(private val viewModel: AccessKeyInputViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState(LoadingState(), null)

        viewModel.runSafely {
            // The key is upper-cased before sending, so "ab12" and "AB12" are submitted alike.
            viewModel.repository.requestVerificationCode(
                accessKey = viewModel.enteredCode.uppercase(),
                digaTreatmentId = viewModel.diGA.id,
                prescriptionId = viewModel.prescriptionNumber,
            )
        }.onFailure { throwable ->
            when (throwable) {
                is AccessKeyException -> viewModel.updateState(
                    ErrorState(throwable),
                    when (throwable) {
                        AccessKeyException.InvalidAccessKey -> R.string.dtx_access_key_error_invalid_onboarding
                        AccessKeyException.DuplicateAccessKey -> R.string.diga_code_redemption_error_duplicate
                        AccessKeyException.Other -> R.string.diga_code_redemption_error_other
                    },
                )
                else -> viewModel.handleError(throwable)
            }
        }.onSuccess {
            // Only a successful request sends Refresh. Failures other than AccessKeyException go
            // to handleError instead.
            viewModel.eventChannel.send(LoadEvent.Refresh)
        }
    }
}

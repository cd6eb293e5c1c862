/*
 * Submits an access code: it sets loading, sends the uppercased code to the repository when its
 * trimmed length is 16, and maps failures to state flags or an error event. When nothing throws,
 * it logs an analytics event, sends a navigation event and clears loading.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.digasignup.AccessKeyException

class ActionButtonClickJob(
    private val model: AccessCodeViewModel,
) {
    suspend operator fun invoke() {
        model.updateState { it.copy(loading = true) }
        try {
            // The length check uses the trimmed code, so surrounding spaces do not count toward
            // the 16.
            if (model.code
                    .trim()
                    .length == 16
            ) {
                model.repository.requestVerificationCode(
                    model.code.uppercase(),
                    model.user.id,
                    null
                )
            }
        } catch (e: Throwable) {
            // The thrown value is matched by equality against the two AccessKeyException values;
            // any other throwable only clears loading and emits a generic error event.
            when (e) {
                AccessKeyException.InvalidAccessKey ->
                    model.updateState { uiState ->
                        uiState.copy(
                            loading = false,
                            failedCode = true
                        )
                    }

                AccessKeyException.DuplicateAccessKey ->
                    model.updateState { uiState ->
                        uiState.copy(
                            loading = false,
                            duplicateCode = true
                        )
                    }

                else -> {
                    model.updateState { uiState ->
                        uiState.copy(loading = false)
                    }
                    model.events.trySend(AccessCodeEvent.ShowError(R.string.diga_code_redemption_error_other))
                }
            }
            // Returning here skips the analytics and navigation below, so those run only when no
            // exception was thrown.
            return
        }
        model.analytics.tracker.logEvent("Prescription Code Validated", null)
        model.navigator.trySend(RePrescriptionNavigationEvent.NavigateToRePrescriptionSuccessfulScreen)
        model.updateState { uiState ->
            uiState.copy(loading = false)
        }
    }
}

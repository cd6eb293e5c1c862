/*
 * After a short delay, completes or unwinds onboarding depending on whether submission succeeded.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingDataSentJob(private val success: Boolean, private val viewModel: OnboardingSubmissionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(200L)
        with(viewModel) {
            if (success) {
                // On success, logs the completion analytics event, then starts the completion job
                // in the view model's scope on its dispatcher. That job outlives this one.
                AnalyticsEvents.logEvent(
                    analyticsHolder.analytics,
                    "Complete Onboarding",
                        mapOf(
                            "weightEntered" to true,
                            "finalOnboardingAction" to "exploreTheApp",
                        ),
                )
                viewModelScope.launch(dispatcher) {
                    OnboardingCompletionJob(viewModel)(this)
                }
            } else {
                // On failure, logs an error, asks for back navigation and marks progress as
                // failed. Both sends use trySend, so they do not suspend.
                logger.logError(Throwable("Onboarding data sending failed"))
                submissionFlow.trySend(OnboardingSubmissionEvent.NavigateBack)
                progressFlow.trySend(SubmissionProgress.Failed)
            }
        }
    }
}

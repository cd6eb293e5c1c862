package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingDataSentJob(private val success: Boolean, private val viewModel: OnboardingSubmissionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits 200 ms before acting on the result.
        delay(200L)
        with(viewModel) {
            if (success) {
                analyticsHolder.analytics.trackEvent(
                    eventName = "Complete Onboarding",
                    properties =
                        mapOf(
                            "weightEntered" to true,
                            "finalOnboardingAction" to "exploreTheApp",
                        ),
                )
                // Completion runs in its own viewModelScope coroutine on dispatcher rather than in
                // the given scope.
                viewModelScope.launch(dispatcher) {
                    OnboardingCompletionJob(viewModel)(this)
                }
            } else {
                // On failure the error is reported, the screen navigates back and progress becomes
                // Failed; trySend does not suspend if a channel cannot accept.
                handle.report(Throwable("Onboarding data sending failed"))
                progressState.trySend(OnboardingSubmissionEvent.NavigateBack)
                progressFlow.trySend(SubmissionProgress.Failed)
            }
        }
    }
}

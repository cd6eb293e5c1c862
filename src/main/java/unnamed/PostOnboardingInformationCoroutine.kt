/*
 * Submits onboarding information and then reports the outcome to the view model. Two jobs are
 * launched in viewModelScope on the view model's dispatcher, and invoke waits for both before
 * reading the Holder that the nested SubmitWithResultCoroutine fills with the Result from
 * runSafely.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class PostOnboardingInformationCoroutine(
    private val viewModel: OnboardingSummaryViewModel,
    private val onboardingInfo: OnboardingInfo,
) {
    suspend operator fun invoke() {
        val resultHolder = Holder<Result<Boolean>>()

        listOf(
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                SubmitWithResultCoroutine(viewModel, onboardingInfo).invoke(resultHolder)
            },
            // Joined together with the submission, so both take at least two seconds
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                delay(2000)
            }
        ).joinAll()

        // An empty holder, as when the submission job ends before assigning it, reports nothing. A
        // success forwards the returned flag; a failure is logged and reported as false.
        resultHolder.value?.let { result ->
            result.getOrNull()?.let { didOnboardingSuccess ->
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    viewModel.onOnboardingSubmitted(didOnboardingSuccess)
                }
            }
            result.exceptionOrNull()?.let { exception ->
                viewModel.savedState.logError(Error("Couldn't submit onboarding info", exception))
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    viewModel.onOnboardingSubmitted(false)
                }
            }
        }
    }

    class SubmitWithResultCoroutine(
        private val viewModel: OnboardingSummaryViewModel,
        private val onboardingInfo: OnboardingInfo,
    ) {
        suspend operator fun invoke(resultHolder: Holder<Result<Boolean>>) {
            resultHolder.value = viewModel.runSafely {
                SubmitOnboardingInfoCoroutine(viewModel, onboardingInfo).invoke()
            }
        }

        class SubmitOnboardingInfoCoroutine(
            private val viewModel: OnboardingSummaryViewModel,
            private val onboardingInfo: OnboardingInfo,
        ) {
            suspend operator fun invoke(): Boolean {
                return viewModel.eventSink.postOnboardingInformation(onboardingInfo)
            }
        }
    }
}

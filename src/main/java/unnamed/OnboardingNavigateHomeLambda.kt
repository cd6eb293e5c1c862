package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Navigates home once the pending submission has completed.
 */
class OnboardingNavigateHomeLambda(
  private val viewModel: OnboardingSubmissionViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // If there is no submission flow, no completion handler is registered and nothing happens.
    viewModel.submissionFlow?.invokeOnCompletion(ValueHolder5(2, viewModel))
  }
}

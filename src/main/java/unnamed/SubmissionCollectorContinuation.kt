/*
 * Observes the first view model's submission state while the fragment's view lives, sending each
 * change to a SubmissionStateHandler.
 */
package unnamed

class SubmissionCollectorContinuation(
    private val owner: ComposeHostFragment,
    private val page: OnboardingSubmissionViewModel
) {
    operator fun invoke() {
        owner.firstViewModel.value.submissionState
            .observe(
                owner.viewLifecycleOwner,
                FunctionAdapter(SubmissionStateHandler(page, 1, owner))
            )
    }
}

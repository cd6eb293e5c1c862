package unnamed

import androidx.lifecycle.Observer

/**
 * Observes the selection view model's state for the lifetime of the fragment's view.
 */
fun OnboardingSubmissionFragment.observeOnboardingState(
    onboardingSubmissionViewModel: OnboardingSubmissionViewModel,
) {
    val selectionViewModel = firstViewModel.value as SelectionViewModel
    // Bound to viewLifecycleOwner, so observation ends when the view is destroyed, even if the
    // fragment survives.
    selectionViewModel.selectionState.observe(
        viewLifecycleOwner,
        Observer(
            IndexedLambda(
                2,
                onboardingSubmissionViewModel,
            ),
        ),
    )
}

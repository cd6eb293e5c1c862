/*
 * Suspending wrapper that runs the fragment's side-effect observation on its view model.
 */
package com.garvavia.goals.review.fragment

class GoalsReviewEffectsCollector(private val fragment: GoalsReviewFragment) {
    suspend operator fun invoke() {
        fragment.observeSideEffects(fragment.viewModel)
    }
}

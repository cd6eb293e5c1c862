/*
 * Suspending wrapper that runs the fragment's navigation observation on its view model.
 */
package com.garvavia.goals.review.fragment

class GoalsReviewNavigationCollector(private val fragment: GoalsReviewFragment) {
    suspend operator fun invoke() {
        fragment.observeNavigation(fragment.viewModel)
    }
}

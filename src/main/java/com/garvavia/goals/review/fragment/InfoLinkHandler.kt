/*
 * Callback that requests the review-goals explainer screen, then logs an analytics event tagged
 * with the review_goal intro screen.
 */
package com.garvavia.goals.review.fragment

import unnamed.GoalExplainerViewModel
import unnamed.NavigationEvent

class InfoLinkHandler(private val viewModel: GoalExplainerViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigation.tryEmit(NavigationEvent.NavigateToReviewGoalsExplainerScreen)
        viewModel.analytics.eventTracker.trackEvent(
            "Open goal setting information link",
            mapOf("intro_screen" to "review_goal"),
        )
    }
}

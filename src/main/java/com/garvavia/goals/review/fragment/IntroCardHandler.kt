/*
 * Callback that requests the review-goals explainer intro screen, then logs an analytics event
 * tagged with the review_goal intro screen.
 */
package com.garvavia.goals.review.fragment

import unnamed.GoalExplainerViewModel
import unnamed.NavigationEvent

class IntroCardHandler(private val viewModel: GoalExplainerViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigation.tryEmit(NavigationEvent.NavigateToReviewGoalsExplainerIntroScreen)
        viewModel.analytics.eventTracker.trackEvent(
            "Open goal setting introduction card",
            mapOf("intro_screen" to "review_goal"),
        )
    }
}

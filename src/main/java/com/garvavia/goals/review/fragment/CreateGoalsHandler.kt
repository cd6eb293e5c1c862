/*
 * Click callback that first requests navigation to the habits screen, then records an analytics
 * event with the current goal counts.
 */
package com.garvavia.goals.review.fragment

import unnamed.GoalExplainerViewModel
import unnamed.NavigationEvent

class CreateGoalsHandler(private val viewModel: GoalExplainerViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigation.tryEmit(NavigationEvent.NavigateToHabits)
        // Counts are read at click time, so they reflect whatever scheduled goals the view model
        // holds then.
        viewModel.tracker.track(
            coreGoals = viewModel.scheduledGoals.coreGoals.size,
            additionalGoals = viewModel.scheduledGoals.additionalGoals.size,
            source = "review goals list",
        )
    }
}

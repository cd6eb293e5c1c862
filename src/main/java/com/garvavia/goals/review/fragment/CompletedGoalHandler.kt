/*
 * Forwards a tapped completed goal to the view model as a (Completed) -> Unit callback.
 */
package com.garvavia.goals.review.fragment

import unnamed.Completed
import unnamed.GoalExplainerViewModel

class CompletedGoalHandler(private val viewModel: GoalExplainerViewModel) : (Completed) -> Unit {
    override operator fun invoke(state: Completed) {
        viewModel.onCompletedGoalClicked(state)
    }
}

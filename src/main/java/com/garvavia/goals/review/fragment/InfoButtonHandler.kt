/*
 * Callback whose only action is to emit a back-navigation event on the view model's navigation
 * stream.
 */
package com.garvavia.goals.review.fragment

import unnamed.GoalExplainerViewModel
import unnamed.NavigationEvent

class InfoButtonHandler(private val viewModel: GoalExplainerViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigation.tryEmit(NavigationEvent.NavigateBack)
    }
}

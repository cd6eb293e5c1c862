/*
 * Navigation requests the view model sends for the fragment to carry out.
 */
package com.garvavia.createGoal

sealed class CreateGoalNavigationEvent {
    data object NavigateBack : CreateGoalNavigationEvent()

    data object NavigateBackToHome : CreateGoalNavigationEvent()
}

/*
 * Navigation targets for the progress screen; the two series destinations carry the series id as
 * an Int.
 */
package com.garvavia.ui.progress

sealed interface ProgressNavigation {
    data class NavigateToGraph(val seriesId: Int): ProgressNavigation
    data class NavigateToNewMeasurementChart(val seriesId: Int): ProgressNavigation
    data object NavigateToDietTrends: ProgressNavigation

    data object NavigateToEditPersonalGoal: ProgressNavigation
    data object NavigateToDietaryPreferences: ProgressNavigation
}

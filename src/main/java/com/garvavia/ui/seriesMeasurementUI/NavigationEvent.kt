/*
 * One-off navigation requests emitted by the series measurement view model; the meal-log case
 * carries an optional timestamp.
 */
package com.garvavia.ui.seriesMeasurementUI

sealed interface NavigationEvent {
    data object NavigateBack : NavigationEvent

    data object NavigateToLoggerScreen : NavigationEvent

    data class NavigateToMealLogCameraScreen(val timestamp: Long?) : NavigationEvent
}

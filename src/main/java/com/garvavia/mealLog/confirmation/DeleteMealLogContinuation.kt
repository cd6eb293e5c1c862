/*
 * Deletes a meal log while the fullscreen loading indicator is shown. On success it logs an
 * analytics event, shows a success message and moves the home screen to the meal's date.
 */
package com.garvavia.mealLog.confirmation

import java.util.Date
import unnamed.logEvent

private suspend fun MealLogConfirmationViewModel.deleteMealLogContinuation(
    mealLogId: Long,
    date: Date,
) {
    val result = withStateUpdate({ isLoading: Boolean ->
        state().value = state().value.copy(
            data = state().value.data.copy(showFullscreenLoadingIndicator = isLoading),
        )
    }) {
        repository.deleteMealLog(mealLogId)
    }

    // A failed delete emits no event and shows no message.
    if (result.isSuccess) {
        analytics.tracker.logEvent("Delete Food", null)
        uiEvents.trySend(MealLogConfirmationUiEvent.ShowDeleteMealSuccessMessage)

        dateTimeConverter.toLocalDate(date).let { newDate ->
            homeEventBus.trySend(HomeEvent.UpdateCurrentDate(newDate, 2))
        }
    }
}

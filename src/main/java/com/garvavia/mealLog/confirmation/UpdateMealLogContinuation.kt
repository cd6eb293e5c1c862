/*
 * Saves edits to a meal log and reacts to the result. On success it emits a message, logs an edit
 * event with the meal kind and whether the note changed, and moves the home screen to the logged
 * date. On failure it logs the error, emits an error message and re-enables the action button.
 */
package com.garvavia.mealLog.confirmation

import java.time.LocalDateTime
import unnamed.StagedMealLog
import unnamed.logError
import unnamed.logEvent

private suspend fun MealLogConfirmationViewModel.updateMealLogContinuation(
    request: StagedMealLog,
    loggedAt: LocalDateTime,
) {
    val mealLogResult = runCatching { repository.updateMealLog(request) }
    mealLogResult.onSuccess {
        uiEvents.trySend(MealLogConfirmationUiEvent.ShowUpdateMealSuccessMessage)
        // A log without an image file path is reported as text-based.
        val isTextMeal = request.imageFilePath == null
        // modified_note compares the previously loaded updateMealLog description with the
        // request's description. A null updateMealLog counts as changed unless the new description
        // is also null.
        analytics.tracker.logEvent(
            "Edit Food",
            mapOf(
                "meal_log_type" to
                    if (isTextMeal) "text-based meal log" else "picture-based meal log",
                "modified_note" to (updateMealLog?.description != request.description),
            ),
        )
        homeEventBus.trySend(HomeEvent.UpdateCurrentDate(loggedAt.toLocalDate(), 2))
    }

    mealLogResult.exceptionOrNull()?.let { e ->
        logError("Couldn't update meal log", e, logger)

        uiEvents.trySend(MealLogConfirmationUiEvent.ShowUpdateMealErrorMessage)
        // enable user interaction
        state().value = state().value.copy(
            data = state().value.data.copy(isActionButtonEnabled = true),
        )
    }
}

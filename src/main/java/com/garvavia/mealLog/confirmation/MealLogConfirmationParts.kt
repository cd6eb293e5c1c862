package com.garvavia.mealLog.confirmation

import com.garvavia.mealLog.MealLogType
import java.time.LocalDateTime
import unnamed.BaseViewModel
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.EventLogger2
import unnamed.MealLogAnalytics
import unnamed.MealLogConfirmationViewState
import unnamed.StagedMealLog
import unnamed.StateValue
import unnamed.logEvent

// What the meal log's confirmation (MealLogConfirmationViewModel) calls on its parts that no file holds, written
// from its calls.

/** Puts the screen's status to [status], its data unchanged. */
fun <T> BaseViewModel<T>.sendEvent(status: Any) = updateState { it.copy(status = status) }

val StateValue<MealLogConfirmationViewState>.value: MealLogConfirmationViewState get() = data

val MealLogAnalytics.tracker: EventLogger2 get() = analytics

/** A new log is reported with its kind and whether it has a picture and a note. */
fun MealLogAnalytics.onMealCreated(meal: StagedMealLog, mealLogType: MealLogType) =
    tracker.logEvent(
        "Log Food",
        mapOf(
            "foodType" to mealLogType.name,
            "hasImage" to (meal.imageFilePath != null),
            "hasFoodNote" to (!meal.description.isNullOrEmpty()).toString(),
        ),
    )

/** A changed log is reported with its kind. */
fun MealLogAnalytics.onMealUpdated(meal: StagedMealLog, date: LocalDateTime, source: String?) =
    tracker.logEvent(
        "Edit Food",
        mapOf(
            "meal_log_type" to if (meal.imageFilePath == null) "text-based meal log" else "picture-based meal log",
            "source" to source,
        ),
    )

/** A saved log changes the day's feedback: its refresh starts. */
fun updateWhatsNewData(repository: DailyMealLoggingFeedbackRepository) {
    repository.observeDailyFeedback()
}

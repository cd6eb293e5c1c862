/*
 * Finishes creating a meal log by sending the staged request to the repository and acting on the
 * outcome. On success it emits a success message and tracks analytics built from the current
 * confirmation state data. It then tells the home screen either to finish onboarding or to move to
 * the logged date. On failure it logs the error, emits an error message saying whether a photo was
 * attached, and re-enables the action button.
 */
package com.garvavia.mealLog.confirmation

import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.mealLog.MealLogType
import java.time.LocalDateTime
import unnamed.MealLogAnalytics
import unnamed.PeopleEvent
import unnamed.StagedMealLog
import unnamed.logError
import unnamed.logEvent

private suspend fun MealLogConfirmationViewModel.createMealLogContinuation(
    request: StagedMealLog,
    mealLogType: MealLogType?,
    loggedAt: LocalDateTime,
) {
    // Any exception from the repository is captured in the Result instead of propagating, so both
    // the success and failure handling below run inside this function.
    val mealLogResult = runCatching { repository.createMealLog(request) }
    if (mealLogResult.isSuccess) {
        uiEvents.send(MealLogConfirmationUiEvent.ShowCreateMealSuccessMessage)

        // The analytics properties below all read from one snapshot of the current state data.
        with(state().value.data) {
            analytics.tracker.track(PeopleEvent.FoodLogged(0))

            // A null or unlisted meal log type yields an empty foodType.
            val foodType = when (mealLogType) {
                MealLogType.Camera -> "camera"
                MealLogType.Recents -> "recents"
                MealLogType.Gallery -> "gallery"
                MealLogType.TextOnly -> "textOnly"
                else -> ""
            }

            val properties = buildMap<String, Any> {
                this["userRole"] = "Patient"
                this["foodType"] = foodType
                this["hasImage"] = (imageFilePath != null)
                // Unlike hasImage, this flag and the tag flags below are stored as strings rather
                // than booleans.
                this["hasFoodNote"] = (!description.isNullOrEmpty()).toString()

                // "notActive" when the tag row is switched off, otherwise whether any tag was picked
                fun Collection<*>?.toAnalyticsBoolString(active: Boolean) = when {
                    !active -> "notActive"
                    !this.isNullOrEmpty() -> "true"
                    else -> "false"
                }

                this["hasTagMindfulness"] = mindfulnessLabels.toAnalyticsBoolString(
                    active = isMindfulnessActive,
                )
                // A null appetite level counts as empty, so an active hunger row with no level
                // reports "false".
                val appetiteText = appetiteLevel ?: ""
                this["hasTagHunger"] = when {
                    !isAppetiteLevelActive -> "notActive"
                    appetiteText.isEmpty() -> "false"
                    else -> "true"
                }
                this["hasTagMealType"] = (!mealType.isNullOrEmpty()).toString()
                this["hasTagHealthiness"] = healthinessLabels.toAnalyticsBoolString(
                    active = isHealthinessActive,
                )

                // logging_route is added only when a route name is found for the entry route.
                MealLogAnalytics.loggingRouteName(mealLogEntryRoute)?.let {
                    this["logging_route"] = it
                }

                if (mealLogType == MealLogType.Camera || mealLogType == MealLogType.Gallery) {
                    // The first matching case wins. For example, a result that is neither skipped
                    // nor non-food, with analyticsResult "Salad" and description "Salad bowl",
                    // gives "changed".
                    this["ai_food_note"] = when {
                        analyticsSource.value -> "skipped"
                        defaultLabel.value -> "non-food"
                        analyticsResult == null -> "failure"
                        analyticsResult != description -> "changed"
                        else -> "unchanged"
                    }
                }
            }

            analytics.tracker.logEvent("Log Food", properties)
        }

        when (mealLogEntryRoute) {
            MealLogEntryRoute.Onboarding -> homeEventBus.send(HomeEvent.FinishOnboarding)

            else -> homeEventBus.send(HomeEvent.UpdateCurrentDate(loggedAt.toLocalDate(), 4))
        }
    } else {
        // In the failure branch the Result always holds the thrown exception, so the non-null
        // assertion holds.
        val e = mealLogResult.exceptionOrNull()!!

        logError("Couldn't create meal log", e, logger)

        uiEvents.send(
            MealLogConfirmationUiEvent.ShowCreateMealErrorMessage(isPhotoUploaded = request.imageFilePath != null),
        )
        // enable user interaction
        state().value = state().value.copy(
            data = state().value.data.copy(isActionButtonEnabled = true),
        )
    }
}

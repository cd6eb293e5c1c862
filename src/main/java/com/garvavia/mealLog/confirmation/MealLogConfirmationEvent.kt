/*
 * Defines the one-shot events the meal-log confirmation screen can emit: an error with an Int
 * message, a description-length text, and create, update and delete outcomes.
 */
package com.garvavia.mealLog.confirmation

sealed interface MealLogConfirmationEvent {
    data class ShowError(val message: Int) : MealLogConfirmationEvent
    data object ShowDeleteMealSuccessMessage : MealLogConfirmationEvent
    data object ShowDeleteMealErrorMessage : MealLogConfirmationEvent
    data class MaxDescriptionLengthReached(val message: String) : MealLogConfirmationEvent
    data object ShowUpdateMealSuccessMessage : MealLogConfirmationEvent
    data object ShowCreateMealSuccessMessage : MealLogConfirmationEvent
    data object ShowUpdateMealErrorMessage : MealLogConfirmationEvent
    /**
     * hasImage lets a receiver word the create failure differently when an image was attached.
     */
    data class ShowCreateMealErrorMessage(val hasImage: Boolean) : MealLogConfirmationEvent
}

/*
 * Screen outcomes the confirmation view model emits; ConfirmationStateObserver turns each one into
 * finishing, opening home or going back.
 */
package com.garvavia.mealLog.confirmation

import java.time.LocalDate

sealed interface ConfirmationAction {
  data object FinishMealLogOnboarding : ConfirmationAction

  data class HomeScreen(
    val date: LocalDate,
    val mealCreated: Boolean = false,
    val mealUpdated: Boolean = false,
  ) : ConfirmationAction

  data object NavigateBack : ConfirmationAction
}

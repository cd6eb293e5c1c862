package com.garvavia.mealLog.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmationStateObserver(
  private val fragment: MealLogConfirmationFragment,
) {

  operator fun invoke(
    scope: CoroutineScope,
  ) {
    val uiEvents = fragment.viewModel.uiEvents

    fragment.viewLifecycleOwner.lifecycleScope.launch {
      // Events are received only while the view is at least STARTED. Collection restarts on each
      // return to STARTED, and each channel element goes to a single receiver.
      fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The loop ends only when the channel is closed or the block is cancelled as the view
        // drops below STARTED.
        for (event in uiEvents) {
          when (event) {
            is MealLogConfirmationEvent.MealCreated -> {
              fragment.dateSwitcherViewModel.updateMealDates(
                affectedDates = listOf(),
                mealUpdated = null,
              )
              fragment.sharedViewModel.sendMealLogBroadcastAction(
                mealUpdated = null,
              )
            }

            is MealLogConfirmationEvent.MealUpdated -> {
              fragment.dateSwitcherViewModel.updateMealDates(
                affectedDates = listOf(),
                mealUpdated = null,
              )
              fragment.sharedViewModel.sendMealLogBroadcastAction(
                mealUpdated = null,
              )
            }

            is MealLogConfirmationEvent.CreateMealFailed ->
              fragment.showSaveErrorSnackbar(event.message)

            MealLogConfirmationEvent.Saving -> {}
            MealLogConfirmationEvent.UpdateMealFailed -> {}
          }
        }
      }
    }

    val navigationEvents = fragment.viewModel.navigationEvents

    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        for (event in navigationEvents) {
          when (event) {
            ConfirmationAction.FinishMealLogOnboarding -> fragment.findNavController()
              .navigate(MealLogConfirmationFragmentDirections.meals())

            is ConfirmationAction.HomeScreen -> {
              // The event's date is always marked as affected, but it is passed as the updated
              // date only when mealUpdated is set. The same value goes to the broadcast.
              fragment.dateSwitcherViewModel.updateMealDates(
                affectedDates = listOf(event.date),
                mealUpdated = if (event.mealUpdated) event.date else null,
              )
              fragment.sharedViewModel.sendMealLogBroadcastAction(
                mealUpdated = if (event.mealUpdated) event.date else null,
              )
              // Pops only after the date switcher and the broadcast have been told about the
              // change.
              fragment.findNavController().navigateUp()
            }

            ConfirmationAction.NavigateBack -> fragment.findNavController().navigateUp()
          }
        }
      }
    }
  }
}

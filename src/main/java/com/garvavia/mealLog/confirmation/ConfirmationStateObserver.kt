/*
 * Connects the view model's two channels to the fragment. One coroutine turns
 * MealLogConfirmationEvent values into snackbars or error messages. The other turns
 * ConfirmationAction values into an activity result, a home screen at a date, or a step back. Both
 * run in the view lifecycle's scope and receive only while the view is at least STARTED,
 * restarting the loop each time it returns to STARTED. A channel hands each element to a single
 * receiver, so events taken here are consumed.
 */
package com.garvavia.mealLog.confirmation

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.garvavia.diga.R

internal class ConfirmationStateObserver(
  private val fragment: MealLogConfirmationFragment,
) {

  operator fun invoke(
    scope: CoroutineScope,
  ) {
    // The loop below suspends on receive, so it does not return until the channel closes or the
    // coroutine is cancelled; the two loops therefore need separate launches.
    val uiEvents = fragment.viewModel.uiEvents

    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        for (event in uiEvents) {
          when (event) {
            is MealLogConfirmationEvent.ShowCreateMealErrorMessage ->
              fragment.showSaveErrorSnackbar(R.string.error_generic)

            // Update and delete failures share the create failure's generic text; only ShowError
            // carries its own message.
            MealLogConfirmationEvent.ShowUpdateMealErrorMessage, MealLogConfirmationEvent.ShowDeleteMealErrorMessage ->
              fragment.showSaveErrorSnackbar(R.string.error_generic)

            is MealLogConfirmationEvent.MaxDescriptionLengthReached -> fragment.syncApi.showErrorMessage(event.message)

            is MealLogConfirmationEvent.ShowError -> fragment.showSaveErrorSnackbar(event.message)

            // Success events show nothing here, because a successful save is followed by a
            // navigation event that leaves the screen.
            MealLogConfirmationEvent.ShowCreateMealSuccessMessage, MealLogConfirmationEvent.ShowUpdateMealSuccessMessage,
            MealLogConfirmationEvent.ShowDeleteMealSuccessMessage -> {}
          }
        }
      }
    }

    val navigationEvents = fragment.viewModel.navigationEvents

    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        for (event in navigationEvents) {
          when (event) {
            // The onboarding's meal log ends the meal log's host as done (RESULT_OK), back to the onboarding.
            ConfirmationAction.FinishMealLogOnboarding -> fragment.requireActivity().run { setResult(Activity.RESULT_OK); finish() }

            is ConfirmationAction.HomeScreen -> {
              // Home opens at the event's date, told whether a log was made or changed; the meal
              // log's host is done.
              fragment.mealLogNavigator.onDateChanged(
                fragment.requireActivity(), event.date, event.mealCreated, event.mealUpdated,
              )
              // The activity finishes only after onDateChanged has been handed the activity, so
              // home is asked to open before this screen goes away.
              fragment.requireActivity().finish()
            }

            // navigateUp returns false when the nav graph has nothing to pop, for example on the
            // first destination, and then the navigator dismisses the meal log instead.
            ConfirmationAction.NavigateBack ->
              if (!fragment.findNavController().navigateUp()) fragment.mealLogNavigator.dismiss()
          }
        }
      }
    }
  }
}

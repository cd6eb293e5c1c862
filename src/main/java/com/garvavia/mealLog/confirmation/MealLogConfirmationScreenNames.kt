package com.garvavia.mealLog.confirmation

import androidx.annotation.StringRes
import java.util.Date
import kotlinx.coroutines.channels.Channel
import unnamed.HiltIntroFragmentBase

// What the confirmation's screen (MealLogConfirmationFragment, MealLogConfirmationScreen, MealLogConfirmationContent,
// ConfirmationStateObserver) calls on its view model, MealLogConfirmationViewModel, under other names.

val MealLogConfirmationFragment.viewModel: MealLogConfirmationViewModel get() = mealLogViewModel

val MealLogConfirmationViewModel.mutableState get() = state

fun MealLogConfirmationViewModel.refreshCanSave() = updateActionButtonEnabled()

fun MealLogConfirmationViewModel.onBackPressed() = onExit()

fun MealLogConfirmationViewModel.onSaveClicked() = save()

fun <E> Channel<E>.post(event: E) {
    trySend(event)
}

/** Deletes the log being changed: deleted, the screen goes home to the log's day; failed, it says so. */
suspend fun MealLogConfirmationViewModel.deleteMealLog(id: Long, referenceDate: Date) {
    runSafely { repository.deleteMealLog(id) }
        .onSuccess {
            navigationEvents.trySend(ConfirmationAction.HomeScreen(dateTimeConverter.toLocalDate(referenceDate), mealUpdated = true))
        }
        .onFailure { uiEvents.trySend(MealLogConfirmationEvent.ShowDeleteMealErrorMessage) }
}

fun MealLogConfirmationFragment.showSaveErrorSnackbar(@StringRes message: Int) = syncApi.showErrorRes(message)

/** The confirmation's injection (FragmentComponentImpl). */
interface MealLogConfirmationFragmentInjector {
    fun inject(mealLogConfirmationFragment: MealLogConfirmationFragment)
}

/** MealLogConfirmationFragment's generated Hilt base: injected once from its activity's component. */
abstract class MealLogConfirmationBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MealLogConfirmationFragmentInjector).inject(this as MealLogConfirmationFragment)
        }
    }
}

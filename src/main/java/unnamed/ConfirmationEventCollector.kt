/*
 * Turns each meal-log confirmation event into an on-screen message through the fragment's syncApi,
 * cast to ToastPresenter. Success events for creating, updating and deleting a meal show a fixed
 * string with the food icon. Error events show a fixed error string. ShowError and
 * MaxDescriptionLengthReached take their text from the event itself.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.mealLog.confirmation.MealLogConfirmationEvent
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import kotlinx.coroutines.flow.FlowCollector

class ConfirmationEventCollector(private val fragment: MealLogConfirmationFragment) : FlowCollector<MealLogConfirmationEvent> {
    override suspend fun emit(value: MealLogConfirmationEvent) {
        // The cast throws ClassCastException if syncApi is not a ToastPresenter, so the fragment
        // must supply one before any event is collected.
        val bulletin = this.fragment.syncApi as ToastPresenter
        // ShowError holds a string resource id, resolved with fragment.getString.
        // MaxDescriptionLengthReached passes its message to showInfoMessage unchanged. Any other
        // event throws NoWhenBranchMatchedException.
        when (value) {
            MealLogConfirmationEvent.ShowDeleteMealSuccessMessage -> bulletin.showMessageWithIcon(R.string.toast_success_log_deleted, R.drawable.measurements_food)
            is MealLogConfirmationEvent.ShowCreateMealErrorMessage -> bulletin.showErrorRes(R.string.meal_logging_save_error)
            MealLogConfirmationEvent.ShowCreateMealSuccessMessage -> bulletin.showMessageWithIcon(R.string.toast_success_new_log_added, R.drawable.measurements_food)
            MealLogConfirmationEvent.ShowDeleteMealErrorMessage -> bulletin.showErrorRes(R.string.meal_logging_update_error)
            MealLogConfirmationEvent.ShowUpdateMealErrorMessage -> bulletin.showErrorRes(R.string.meal_logging_update_error)
            MealLogConfirmationEvent.ShowUpdateMealSuccessMessage -> bulletin.showMessageWithIcon(R.string.toast_success_log_modified, R.drawable.measurements_food)
            is MealLogConfirmationEvent.ShowError -> bulletin.showErrorMessage(fragment.getString(value.message))
            is MealLogConfirmationEvent.MaxDescriptionLengthReached -> bulletin.showInfoMessage(value.message)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

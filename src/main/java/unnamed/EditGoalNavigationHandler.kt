/*
 * Turns each EditGoalEvent received from a flow into a navigation step on the given fragment:
 * going back one screen, opening reminder editing, or returning to the home screen.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.goals.edit.ui.EditGoalFragment
import com.garvavia.utils.ActionType
import kotlinx.coroutines.flow.FlowCollector

internal class EditGoalNavigationHandler(
    private val fragment: EditGoalFragment
) : FlowCollector<EditGoalEvent> {
    override suspend fun emit(value: EditGoalEvent) {
        when (value) {
            is EditGoalEvent.NavigateBack -> {
                // Uses the fragment's own NavController to drop the top back-stack entry.
                fragment.findNavController().popBackStack()
            }
            is EditGoalEvent.NavigateToEditReminders -> {
                // The reminder list is copied to an array for the action arguments and paired with
                // ActionType.UPDATING_EXISTING.
                val action = EditRemindersAction(
                    value.reminders.toTypedArray(),
                    ActionType.UPDATING_EXISTING
                )
                fragment.navigator.navController.navigate(action)
            }
            is EditGoalEvent.NavigateBackToHome -> {
                fragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.popup_to_homeFragment))
            }
        }
    }
}

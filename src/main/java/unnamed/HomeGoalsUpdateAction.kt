/*
 * Dismisses the active goals explainer card on every day of the home UI state by copying the
 * nested state, then stores a preference marking the edit-goal hint as shown.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel

class HomeGoalsUpdateAction(private val viewModel: HomeViewModel) : () -> Unit {

    override fun invoke() {

        viewModel.uiState().apply {
            val stateValue = value
            val state = stateValue.value

            value = stateValue.copy(
                value = state.copy(
                daysData = state.daysData.map {
                    it.copy(showActiveGoalsExplainerCard = false)
                }
            )
            )
        }

        viewModel.userDataStorage.preferences.putBoolean(PreferenceKey.EDIT_GOAL_HINT_SHOWN.key, true)
    }
}

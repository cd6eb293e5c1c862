/*
 * Sets the view model's loadingState flow to true, then writes isLoading = false into a copy of
 * its mutable screen state's data.
 */
package unnamed

import kotlinx.coroutines.flow.update

class BloodPressureErrorStateUpdater(
    private val viewModel: LogBloodPressureViewModel,
) {
    fun update() {
        viewModel.loadingState.update { true }
        val state = viewModel.mutableState()
        state.value = state.value.copy(data = state.value.data.copy(isLoading = false))
    }
}

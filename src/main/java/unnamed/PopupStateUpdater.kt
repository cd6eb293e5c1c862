/*
 * Watches state emissions. When one carries a Failure status, it copies the current log activity
 * view state with one boolean argument set to true and writes the result back into the view
 * model's state flow. Emissions with any other status are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// On a failed state, writes an updated view state back to the view model.
class PopupStateUpdater<T>(
    val stateHolder: LogActivityHost,
) : FlowCollector {

    override suspend fun emit(value: Any?) {
        val dataState = value as StateValue<*>

        if (dataState.status is Failure) {
            val vm = stateHolder.viewModel.value as LogActivityViewModel
            val stateFlow = vm.viewStateFlow()

            val current = vm.viewStateFlow().value
            val upd = LogActivityViewState.copy(
                vm.viewStateFlow().value.data as LogActivityViewState,
                null, 0, 0, null, null, true, false, false, false, null, false, false, false, false, false,
                63423,
            )

            stateFlow.value = StateValue.copy(current, upd, null, 2)
        }
    }
}

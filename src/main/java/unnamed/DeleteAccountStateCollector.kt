/*
 * Mirrors a view model's event stream into a boolean state flow. Collection suspends for as long
 * as the events flow runs.
 */
package unnamed

import com.garvavia.deleteAccount.DeleteAccountAction
import com.garvavia.deleteAccount.DeleteAccountViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DeleteAccountStateCollector(
    private val viewModel: DeleteAccountViewModel,
    private val state: MutableStateFlow<Boolean>,
) {
    suspend operator fun invoke() = viewModel.events.collect(DeleteAccountStateSetter(state))

    class DeleteAccountStateSetter(
        private val state: MutableStateFlow<Boolean>,
    ) : FlowCollector<DeleteAccountAction> {
        override suspend fun emit(value: DeleteAccountAction) {
            // The flag is true only for the most recent ConfirmAction; any other action resets it
            // to false.
            state.value = value is DeleteAccountAction.ConfirmAction
        }
    }
}

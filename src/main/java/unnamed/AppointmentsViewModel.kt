/*
 * Keeps the appointments screen state in a StateFlow and fills it when the view model is created.
 * init seeds a default AppointmentsUiState paired with EmptyValues, then loadData fetches open
 * appointments on the injected dispatcher, moves the state to loading, and ends in either a data
 * update or an error.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppointmentsViewModel(
    val crashlytics: TimberLogger,
    val dispatcher: CoroutineDispatcher,
    val dependencies: AppointmentsDependencies,
) : BaseViewModel<AppointmentsUiState>(crashlytics) {
    val eventsTransmitter = liveEventsTransmitter()

    init {
        // The state has to exist before loadData is called, because the launched coroutine reads
        // and writes it straight away.
        state =
            MutableStateFlow(
                StateValue(
                    AppointmentsUiState(),
                    EmptyValues,
                ),
            )
        loadData()
    }

    fun loadData() {
        viewModelScope.launch(dispatcher) {
            updateState { it.toLoading() }
            runCatching { dependencies.openAppointments() }
                .onSuccess { openAppointments ->
                    val state = state
                    val value = state.value
                    val data = state.value.data
                    // The success path writes the StateValue directly instead of going through
                    // updateState, so both the data and the UpdateSuccess(false) marker are
                    // replaced. For example, an empty list gives isEmpty = true, and three items
                    // give false.
                    state.value =
                        value.copy(
                            data.copy(
                                openAppointments = openAppointments,
                                isEmpty = openAppointments.isEmpty(),
                            ),
                            UpdateSuccess(false),
                        )
                }
                .onFailure { e ->
                    crashlytics.logError(Throwable("Couldn't load appointments", e))
                    // The error is first logged, wrapped with a message, and only then turned into
                    // an error state.
                    updateState { it.toError(e) }
                }
        }
    }
}

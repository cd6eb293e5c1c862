package com.garvavia.deleteAccount

import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AccountInteractor
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.DeleteAccountArgs
import unnamed.DeleteAccountUiState
import unnamed.Failure
import unnamed.Idle
import unnamed.Marker
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger
import unnamed.Transformer
import unnamed.UpdateSuccess

class DeleteAccountViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val logger: TimberLogger,
    private val accountInteractor: AccountInteractor,
    private val accountRepository: Transformer,
    private val logoutRepository: SuspendBooleanCallback,
    args: DeleteAccountArgs
) : BaseViewModel<DeleteAccountUiState>(logger) {

    /**
     * Gates `logout`: while false, it only emits `Unconfirmed`.
     */
    var confirmed = false

    /**
     * Buffered capacity: `trySend` keeps events until the fragment collects them, so none is
     * lost while the screen is not collecting.
     */
    private val events = Channel<DeleteAccountEvent>(Channel.BUFFERED)
    private val actions = Channel<DeleteAccountAction>()

    /** The screen's events (log-out done, refused, unconfirmed), for its fragment to follow. */
    val eventFlow get() = events.receiveAsFlow()

    init {
        state = MutableStateFlow(StateValue(DeleteAccountUiState(loading = args.loading), Idle))
    }

    // Switches the toolbar icon to "close" once the screen reached a final status
    fun updateStatus(status: Marker) {
        // The cast holds because `init` assigns a `MutableStateFlow` to `state`.
        val flow = state as MutableStateFlow<StateValue<DeleteAccountUiState>>
        val current = flow.value
        val data = flow.value.data
        // Rebuilds the data from scratch and carries over only `loading`.
        flow.value = current.copy(
            data = DeleteAccountUiState(
                iconRes = when (status) {
                    is Failure, is UpdateSuccess -> R.drawable.ic_close
                    else -> R.drawable.ic_back
                },
                loading = data.loading
            ),
            status = status
        )
    }

    /**
     * Sends the deletion request; once the backend took it, the deletion counts as confirmed and
     * the user is logged out. A failed request shows the failure and logs nobody out.
     */
    fun deleteAccount() {
        viewModelScope.launch(dispatcher) {
            runSafely { accountRepository.transform() }
                .onSuccess {
                    confirmed = true
                    logout()
                }
                .onFailure {
                    updateStatus(Failure())
                    events.trySend(DeleteAccountEvent.Failed)
                }
        }
    }

    /**
     * Logs out only after confirmation.
     */
    fun logout() {
        if (confirmed) {
            viewModelScope.launch(dispatcher) {
                // `LoggedOut` is sent only on success; a failure shows the failure and sends `Failed`.
                runSafely { logoutRepository.handle(true) }
                    .onSuccess { events.trySend(DeleteAccountEvent.LoggedOut) }
                    .onFailure {
                        updateStatus(Failure())
                        events.trySend(DeleteAccountEvent.Failed)
                    }
            }
        } else {
            events.trySend(DeleteAccountEvent.Unconfirmed)
        }
    }
}

/*
 * View model whose constructor does all of its work. It sets an empty initial state and may launch
 * a message update. It also starts the unsent-message worker, runs a startup task and launches a
 * fit check in viewModelScope. Only messageRepository, googleFitClient and
 * remoteFeatureTogglesProvider are kept as properties; the other arguments are used during
 * construction and not stored.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow


import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
class MessageSyncViewModel
    constructor(
        logger: TimberLogger,
        dispatchers: CoroutineDispatcher,
        val messageRepository: MessageRepository,
        connectionManager: ObservableToggle,
        val googleFitClient: GoogleFitClient,
        val remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider,
        tokenProvider: TokenProvider,
        unsentMessagesWorker: UnsentMessagesScheduler,
        startupTask: Runnable,
    ) : BaseViewModel<EmptyState>(logger) {
        // The activity hands its signals on with tryEmit, which drops a signal without a buffer
        // to take it while a screen collects.
        val refreshSignal: MutableSharedFlow<BottomNavigationEvent> =
            MutableSharedFlow(extraBufferCapacity = 8)

        init {
            state = MutableStateFlow(StateValue(EmptyState(), InitialStatus))
            // The update is launched only when isEnabled is true and the user is logged in. When
            // isEnabled is false nothing is logged; when the user is logged out, only an info line
            // is written.
            if (connectionManager.isEnabled) {
                if (!tokenProvider.authenticationHelper.isLoggedIn()) {
                    tokenProvider.analytics.logInfo("User isn't logged in, skipping message update")
                } else {
                    val update = UpdateMessagesLambda(tokenProvider, null)
                    Launchers.launch(tokenProvider.scope, null, null, update, 3)
                }
            }
            // These steps run on every construction, whether or not the update was launched, and
            // startupTask runs synchronously on the constructing thread.
            unsentMessagesWorker.start(null)
            startupTask.run()
            Launchers.launch(
                viewModelScope,
                dispatchers,
                null,
                MainViewModelFitCheckContinuation(this, null),
                2,
            )
        }
    }

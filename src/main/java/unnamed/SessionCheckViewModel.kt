package unnamed

import kotlinx.coroutines.flow.MutableStateFlow


import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CancellationException

class SessionCheckViewModel(
    val errorLogger: TimberLogger,
    val dataRepository: CoroutineDispatcher,
    val apiService: DigaSignupRepository,
    val userSession: FeaturesConfigRepository,
    val userDataStorage: PreferencesRepository,
    val authenticationHelper: SessionPreferences,
    val logoutRepository: SuspendBooleanCallback,
    val appStateProvider: ResultSource,
    val connectionManager: ObservableToggle,
) : BaseViewModel<DtxSplashViewState>(errorLogger) {

    val uiState: Channel<NavigationEvent19> = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(StateValue(DtxSplashViewState(false), InitialStatus))
    }

    
    suspend fun checkUserSession() {
        runCatching {
            // An empty fetched list is false, which sends the user to access key verification.
            val e = apiService.fetchDigaList(userDataStorage.getUserUuid()).isNotEmpty()
            e
        }.onSuccess { digaListSize ->
            when {
                !digaListSize -> uiState.sendEvent(NavigationEvent19.ShowVerifyAccessKeyFlow)
                // Listed user ids that have no last fetched date go to onboarding first.
                LongIdList.ids.contains(userDataStorage.getUserId()) && userSession.getLastFetchedDate() == null ->
                    uiState.sendEvent(NavigationEvent19.ShowOnboardingFlow)

                else -> uiState.sendEvent(NavigationEvent19.ShowMainFlow)
            }
        }.onFailure {
            // Cancellation returns early, so a cancelled check never logs, logs out or navigates.
            if (it is CancellationException) return@onFailure
            errorLogger.logError(it)
            // Any other failure logs out with false and then sends the user to login.
            logoutRepository.handle(false)
            uiState.sendEvent(NavigationEvent19.ShowLoginFlow)
        }
    }
}

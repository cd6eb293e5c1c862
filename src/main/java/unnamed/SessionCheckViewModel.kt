package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

import java.util.concurrent.CancellationException

class SessionCheckViewModel(
    val errorLogger: TimberLogger,
    val ioContext: CoroutineDispatcher,
    val apiService: DigaSignupRepository,
    val userSession: FeaturesConfigRepository,
    val userDataStorage: PreferencesRepository,
    val authenticationHelper: SessionPreferences,
    val logoutRepository: SuspendBooleanCallback,
    val appStateProvider: ResultSource,
    val connectionManager: ObservableToggle,
) : BaseViewModel<DtxSplashViewState>(errorLogger) {

    val uiState: EventChannel<SplashEvent> = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(StateValue(DtxSplashViewState(false), InitialStatus))
    }

    /**
     * The app's state is determined first (the graph's one AppStateDeterminer, which the push service
     * reads); then a logged-out user goes to the intro, a logged-in one has the session checked.
     */
    suspend fun refreshUserSession() {
        appStateProvider.fetchData()
        if (authenticationHelper.isLoggedIn()) {
            checkUserSession()
        } else {
            uiState.send(SplashEvent.NavigateToIntro)
        }
    }

    suspend fun checkUserSession() {
        runCatching {
            // An empty fetched list is false, which sends the user to access key verification.
            val e = apiService.fetchDigaList(userDataStorage.getUserUuid()).isNotEmpty()
            e
        }.onSuccess { digaListSize ->
            when {
                !digaListSize -> uiState.send(SplashEvent.NavigateToVerifyAccessKey)
                // Listed user ids that have no last fetched date go to onboarding first.
                LongIdList.ids.contains(userDataStorage.getUserId()) && userSession.getLastFetchedDate() == null ->
                    uiState.send(SplashEvent.NavigateToOnboarding)

                else -> uiState.send(SplashEvent.Finish)
            }
        }.onFailure {
            // Cancellation returns early, so a cancelled check never logs, logs out or navigates.
            if (it is CancellationException) return@onFailure
            errorLogger.logError(it)
            // Any other failure logs out with false and then sends the user to the intro, where the log-in starts.
            logoutRepository.handle(false)
            uiState.send(SplashEvent.NavigateToIntro)
        }
    }
}

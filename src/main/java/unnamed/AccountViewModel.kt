package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel(
    logger: Logger2,
    private val repository: AnalyticsSink,
    private val sessionGuard: ServiceProvider,
    private val logoutRepository: SuspendBooleanCallback,
    featuresConfigRepository: FeaturesConfigRepository
) : BaseViewModel<BiometricLoginViewState>(logger) {
    val events = Channel<OneTimeEvent>()

    val isLoggingOut = MutableLiveEvent(false)

    init {
        // The greeting name comes only from cached configuration. It falls back to an empty string
        // when nothing is cached, so the view state never holds null.
        state = MutableStateFlow(
            StateValue(
                mainData = BiometricLoginViewState(
                    name = featuresConfigRepository.getCachedConfiguration()?.firstName ?: ""
                )
            )
        )
    }
}

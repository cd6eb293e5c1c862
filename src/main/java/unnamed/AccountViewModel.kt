/*
 * Holds the view state for a screen built on BaseViewModel, seeded at construction with the first
 * name from the cached configuration. It also exposes a channel of one-time events and a
 * logging-out flag that starts false.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel(
    logger: Logger2,
    val repository: CoroutineDispatcher,
    val sessionGuard: javax.inject.Provider<*>,
    val logoutRepository: SuspendBooleanCallback,
    featuresConfigRepository: FeaturesConfigRepository
) : BaseViewModel<BiometricLoginViewState>(logger) {
    val events = Channel<OneTimeEvent>()

    @JvmField
    val isLoggingOut = MutableLiveEvent(false)

    init {
        // If nothing is cached or the first name is null, the name falls back to an empty string.
        state = MutableStateFlow(
            StateValue(
                data = BiometricLoginViewState(
                    name = featuresConfigRepository.getCachedConfiguration()?.firstName ?: ""
                )
            )
        )
    }
}

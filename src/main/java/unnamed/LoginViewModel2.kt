package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel2(
    val sessionRepository: CoroutineDispatcher,
    val loginRepository: DataRepository,
    val userRepository: DiGASignUpRepositoryImplementation,
    timberLogger: TimberLogger
) : BaseViewModel<LoginViewState>(timberLogger) {
    /**
     * A default Channel is rendezvous, so send suspends until a receiver takes the value.
     */
    val loginState = Channel<Unit>()

    init {
        // State starts as INITIAL with no pending events.
        state = MutableStateFlow(StateValue(
            LoginViewState.INITIAL, NoEvents
        ))
    }
    
    val timeoutMillis = 2000L
}

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import com.garvavia.signup.ui.SignUpEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class LoginViewModel2(
    val sessionRepository: CoroutineDispatcher,
    val loginRepository: DataRepository,
    val userRepository: DiGASignUpRepositoryImplementation,
    timberLogger: TimberLogger
) : BaseViewModel<LoginViewState>(timberLogger) {
    /**
     * The last sign-up event (session created, session status, log-in); each one replaces the one
     * before. Null until the first.
     */
    val loginState = MutableStateFlow<SignUpEvent?>(null)

    /** The sign-up events as SignUpFragment observes them, and the context its calls are launched in. */
    @JvmField val sessionState: StateFlow<SignUpEvent?> = loginState
    @JvmField val ioContext: CoroutineContext = sessionRepository

    init {
        // State starts as INITIAL with no pending events.
        state = MutableStateFlow(StateValue(
            LoginViewState.INITIAL, EmptyValues
        ))
    }
    
    val timeoutMillis = 2000L
}

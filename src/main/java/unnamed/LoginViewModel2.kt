package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import com.garvavia.signup.ui.SignUpEvent
import kotlinx.coroutines.flow.MutableStateFlow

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

    init {
        // State starts as INITIAL with no pending events.
        state = MutableStateFlow(StateValue(
            LoginViewState.INITIAL, EmptyValues
        ))
    }
    
    val timeoutMillis = 2000L
}

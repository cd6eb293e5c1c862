package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvavia.login.BackPressedCoroutine
import com.garvavia.login.InitNavigationCoroutine
import com.garvavia.login.LoginNavigationEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * LoginActivity's view model, written from InitNavigationCoroutine and BackPressedCoroutine: a user
 * already signed in when the log-in opens goes on (terms, onboarding or home), and leaving the log-in
 * signs a signed-in user out first.
 */
class LoginViewModel(
    val authenticationHelper: AuthenticationHelper,
    val logoutRepository: LogoutHandler,
    val userDataStorage: PreferencesRepository,
    val navigator: UserSettings,
    val remoteConfig: FeaturesConfigRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val state: EventChannel<LoginNavigationEvent> = ChannelFactory.createDropOldestChannel()

    init {
        viewModelScope.launch(dispatcher) { InitNavigationCoroutine(this@LoginViewModel)() }
    }

    fun onBackPressed() {
        viewModelScope.launch(dispatcher) { BackPressedCoroutine(this@LoginViewModel)() }
    }
}

/** The coroutines' names for the session's own: signed in, signed out (hard reset: everything the user kept), the onboarding flag. */
fun AuthenticationHelper.isAuthenticated(): Boolean = isLoggedIn()

suspend fun LogoutHandler.logout(hardReset: Boolean) = handle(hardReset)

suspend fun FeaturesConfigRepository.isOnboardingRequired(): Boolean = fetchFlags().second

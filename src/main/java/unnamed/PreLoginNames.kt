package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.login.prelogin.PreLoginFragment
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// The pre-login screen's names: its view model, what its fragment is handed, and the names its
// content and event handling use.

/** The pre-login screen's choices, sent once each to the fragment as navigation events. */
class PreLoginViewModel(private val analytics: AnalyticsLogger) : ViewModel() {
    internal val channel = Channel<LoginNavigationEvent>(Channel.BUFFERED)

    internal val preLoginActions: Flow<LoginNavigationEvent> = channel.receiveAsFlow()

    fun onLoginViaEmailClick() {
        viewModelScope.launch { channel.send(LoginNavigationEvent.NavigateToLoginViaEmailScreen) }
    }

    fun onLoginViaPhoneNumberClick() {
        viewModelScope.launch { channel.send(LoginNavigationEvent.NavigateToLoginViaMobileNumberScreen) }
    }

    fun onSignupInfoClick() {
        AnalyticsEvents.logEvent(analytics.tracker, "View Sign Up Website", null)
        viewModelScope.launch { PreLoginSignupInfoCoroutine(this@PreLoginViewModel).invoke() }
    }
}

/** The fragment handles each of its view model's events (PreLoginEventCollector). */
internal suspend fun PreLoginFragment.onAction(action: LoginNavigationEvent) = PreLoginEventCollector(this).emit(action)

fun PreLoginFragment.onBackPressed() = requireActivity().onBackPressedDispatcher.onBackPressed()

/** The user's country and language, as the device's configuration has them. */
class LocaleProvider(private val context: Context) {
    fun locale(): Locale = context.resources.configuration.locales[0]

    fun countryCode(): String = locale().country
}

val MobileNumberHandler.navController: NavController get() = viewModel

/** A web page opened outside the app (behind the app's external-link confirmation). */
class ExternalUrlDestination(val url: String)

fun ExternalNavigationHandler.navigate(destination: ExternalUrlDestination) = handleEffect(OpenExternalLink(destination.url))

/** The sign-up web pages by country (and language, in Switzerland). */
enum class SignUpCountry(val country: String, val signUpPageUrl: String) {
    GERMANY("DE", "https://app.example/app-signup/de"),
    FRANCE("FR", "https://app.example/app-signup/fr"),
    UK("GB", "https://app.example/app-signup/uk"),
    SWITZERLAND("CH", "https://app.example/app-signup/ch"),
    SWITZERLAND_FR("CH", "https://app.example/app-signup/ch-fr"),
    SWITZERLAND_IT("CH", "https://app.example/app-signup/ch-it"),
}

/** A screen on the given background, its top bar shown or not; back goes to [onBackPress]. */
@Composable
fun ScreenScaffold(showTopBar: Boolean, backgroundColor: Color, onBackPress: () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    BackHandler(onBack = onBackPress)
    Scaffold(containerColor = backgroundColor) { content(it) }
}

abstract class PreLoginBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PreLoginFragmentInjector).inject(this as PreLoginFragment)
        }
    }
}

interface PreLoginFragmentInjector {
    fun inject(preLoginFragment: PreLoginFragment)
}

package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// The biometric lock (BiometricLoginHost, BiometricDialogFragment, AccountViewModel): the names its
// files call, on androidx.biometric's prompt.

/** What the device's biometric prompt answered, as the lock dialog hands it to its coordinator. */
sealed interface BiometricAuthEvent

/** The user was recognised: the session opens. */
class AuthSucceededEvent : BiometricAuthEvent

/** One attempt the sensor didn't recognise ([kind]: the prompt's authentication type, 2 biometric); the prompt stays open. */
class AuthFailedEvent(val kind: Int) : BiometricAuthEvent

/** The prompt closed without a success (cancelled, locked out, no sensor): the session stays locked. */
class AuthErrorEvent : BiometricAuthEvent

/** Takes the prompt's answers for the locked session (the graph hands the session's biometric guard). */
interface BiometricCoordinator {
    fun dispatch(event: BiometricAuthEvent)
}

/** What the lock's view model asks its dialog to do, once. */
sealed interface OneTimeEvent {
    /** Open the device's biometric prompt for the locked session. */
    data object Authenticate : OneTimeEvent
}

/** Told when the signed-in session changes. */
interface SessionListener {
    fun onSessionChanged()
}

/** At each resume the guard's published state follows its guards (locked or open). */
class ResumeBiometricConsumer : java.util.function.Consumer<SessionGuard> {
    override fun accept(guard: SessionGuard) {
        guard.state.value = guard.isEnabled()
    }
}

/** A changed session asks the session's guards again. */
class SessionBiometricConsumer : java.util.function.Consumer<SessionGuard> {
    override fun accept(guard: SessionGuard) = guard.checkSession()
}

/** The dialog's start while the session is locked: the view model asks its dialog for the prompt. */
class RestoreSessionBlock(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.send(OneTimeEvent.Authenticate)
    }
}

/** The dialog's collection of its view model's events while its view is at least [state]. */
class EventCollectorBlock(
    private val fragment: BiometricDialogFragment,
    private val state: Lifecycle.State,
    private val events: Channel<OneTimeEvent>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val dialog: BiometricDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            for (event in events) {
                when (event) {
                    OneTimeEvent.Authenticate -> dialog.showBiometricPrompt()
                }
            }
        }
    }
}

/** The device's biometric prompt over the lock dialog; its answers go to the dialog's callback. */
fun BiometricDialogFragment.showBiometricPrompt() {
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.biometric_prompt_title))
        .setNegativeButtonText(getString(R.string.biometric_prompt_cancel))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .build()
    BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback()).authenticate(promptInfo)
}

/** Back can't pass the lock: the dialog keeps the key. */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}

/** The lock dialog's "log in with password": the patient is logged out (the host then starts the app over at the log-in). */
class PasswordLoginAction(private val fragment: BiometricDialogFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(viewModel.repository) {
            viewModel.logoutRepository.handle(false)
            viewModel.isLoggingOut.postValue(true)
        }
    }
}

/** The lock dialog's screen: the greeting of the signed-in patient and the way to the password log-in. */
fun BiometricLoginContent(fragment: BiometricDialogFragment, onLoginWithPassword: () -> Unit): @Composable () -> Unit = {
    val state by fragment.viewModel.state.collectAsState()
    Surface {
        ComposeLayoutContent(state, TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.15.sp, lineHeight = 21.8.sp), onLoginWithPassword)()
    }
}

/** The parts of the lock dialog's column (ComposeLayoutContent). */
object BiometricLoginSections {
    @Composable
    fun header() {
        Text(stringResource(R.string.biometric_login_title), Modifier.padding(top = 48.dp), style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold))
    }

    @Composable
    fun body(name: String) {
        Text(stringResource(R.string.biometric_login_greeting, name), Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
    }

    @Composable
    fun footer(style: TextStyle, onAction: () -> Unit) {
        TextButton(onClick = onAction, modifier = Modifier.padding(vertical = 8.dp)) {
            Text(stringResource(R.string.biometry_authentification_cta_password), style = style)
        }
    }
}

/** The lock dialog's injection (the fragment component). */
interface BiometricDialogFragmentInjector {
    fun inject(biometricDialogFragment: BiometricDialogFragment)
}

/** The lock dialog's generated Hilt base: its fragment component injects it once, on attach. */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private var injected = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as BiometricDialogFragmentInjector).inject(this as BiometricDialogFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}

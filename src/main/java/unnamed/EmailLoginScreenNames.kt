package unnamed

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginNavigation
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.ui.main.MainActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// The e-mail log-in screen's content (EmailLoginContent) in compiled form calls the view model
// lookup and its effects under these names.

private val currentOwner: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }

/** `ViewModelStoreOwners.current(composer)`: the composition's LocalViewModelStoreOwner. */
object ViewModelStoreOwners {
    @Suppress("UNCHECKED_CAST")
    fun current(composer: Composer): ViewModelStoreOwner? =
        (currentOwner as (Composer, Int) -> ViewModelStoreOwner?)(composer, 0)
}

object ViewModelExtras {
    val Empty: CreationExtras = CreationExtras.Empty
}

/** The owner's view model of [type], made by the owner's default factory (Hilt's for the app's fragments). */
object ViewModelLookup {
    fun <T : ViewModel> viewModel(type: KClass<T>, owner: ViewModelStoreOwner, extras: CreationExtras, composer: Composer): T {
        val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()
        return ViewModelProvider.create(owner.viewModelStore, factory, extras)[type]
    }
}

/** `Composer.Markers.EMPTY`: the value of a slot nothing is remembered in yet. */
val androidx.compose.runtime.Composer.Companion.Markers: ComposerMarkers get() = ComposerMarkers
object ComposerMarkers { val EMPTY: Any = Composer.Empty }

object EffectCalls {
    /** Closes the caller's replace group, launches [block] while [key] stays, and opens the next group ([nextGroup]). */
    fun launchedEffectBetweenGroups(composer: Composer, key: Any?, block: Any, effectComposer: Composer, nextGroup: Int) {
        composer.endReplaceGroup()
        Effects.launchedEffect(effectComposer, block, key)
        composer.startReplaceGroup(nextGroup)
    }
}

/** The screen's back (close) button: the fragment's own back navigation. */
class FragmentCallbacks(private val variant: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** LoginContent (LoginScreens.kt) as the compiled screen calls it: its arguments, then `composer, changed`. */
object LoginScreens {
    @Suppress("UNCHECKED_CAST")
    fun LoginContent(
        email: String, password: String, isLoading: Boolean, showBackButton: Boolean, showHealthIdButton: Boolean,
        isServerDown: Boolean, showForgotPassword: Boolean, onEmailTextChange: (String) -> Unit,
        onPasswordTextChange: (String) -> Unit, onLoginButtonClick: () -> Unit, onForgotPasswordClick: () -> Unit,
        onLoginWithHealthIdClick: () -> Unit, onBackClick: () -> Unit, composer: Composer, changed: Int,
    ) = (loginContent as ComposableLambda).invoke(
        LoginContentArguments(
            email, password, isLoading, showBackButton, showHealthIdButton, isServerDown, showForgotPassword,
            onEmailTextChange, onPasswordTextChange, onLoginButtonClick, onForgotPasswordClick, onLoginWithHealthIdClick, onBackClick,
        ),
        composer, changed,
    )
}

class LoginContentArguments(
    val email: String, val password: String, val isLoading: Boolean, val showBackButton: Boolean, val showHealthIdButton: Boolean,
    val isServerDown: Boolean, val showForgotPassword: Boolean, val onEmailTextChange: (String) -> Unit,
    val onPasswordTextChange: (String) -> Unit, val onLoginButtonClick: () -> Unit, val onForgotPasswordClick: () -> Unit,
    val onLoginWithHealthIdClick: () -> Unit, val onBackClick: () -> Unit,
)

private val loginContent: @Composable (LoginContentArguments) -> Unit = {
    with(it) {
        LoginContent(
            email, password, isLoading, showBackButton, showHealthIdButton, isServerDown, showForgotPassword,
            onEmailTextChange, onPasswordTextChange, onLoginButtonClick, onForgotPasswordClick, onLoginWithHealthIdClick, onBackClick,
        )
    }
}

/** The screen's first effect: it follows the view model's navigation while the screen is started. */
fun EmailLoginStartEffect(fragment: EmailLoginFragment, viewModel: EmailLoginViewModel): suspend CoroutineScope.() -> Unit = {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventChannel.collect(EmailLoginNavigationCollector(fragment))
    }
}

/** The follow-up effect: the view model's errors, as messages, while the screen is started. */
fun EmailLoginFollowUpEffect(fragment: EmailLoginFragment, viewModel: EmailLoginViewModel): suspend CoroutineScope.() -> Unit = {
    collectEmailLoginEvents(fragment, Lifecycle.State.STARTED, viewModel.navigationChannel, fragment)
}

/**
 * Where the e-mail log-in goes: web pages in a custom tab, the access key input, onboarding and home
 * as new tasks (Back does not return to the log-in), the terms within the log-in's graph.
 */
class EmailLoginNavigationCollector(private val fragment: EmailLoginFragment) : FlowCollector<EmailLoginNavigation> {
    override suspend fun emit(value: EmailLoginNavigation) {
        val activity = fragment.requireActivity()
        when (value) {
            EmailLoginNavigation.NavigateBack -> fragment.findNavController().navigateUp()
            is EmailLoginNavigation.NavigateToForgotPasswordWebPage -> fragment.loginNavigator.handleEffect(OpenInCustomTab(value.url))
            is EmailLoginNavigation.NavigateToLoginWithHealthWebPage -> fragment.loginNavigator.handleEffect(OpenInCustomTab(value.url))
            EmailLoginNavigation.NavigateToAccessKeyInputFlow -> {
                activity.startActivity(Intent(activity, VerifyAccessKeyActivity::class.java))
                activity.finishAffinity()
            }
            EmailLoginNavigation.NavigateToHomeScreen -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("comingFromLogin", true))
                activity.finishAffinity()
            }
            EmailLoginNavigation.NavigateToOnboardingScreen -> {
                val onboarding = if (UserSettings().kind == ProductType.Dtx) DtxOnboardingActivity::class.java else ClassicOnboardingActivity::class.java
                activity.startActivity(Intent(activity, onboarding))
                activity.finishAffinity()
            }
            // In the log-in graph the terms to accept are the mandatory consent, as the SMS log-in's collector goes.
            EmailLoginNavigation.NavigateToTermsAndConditionsScreen -> fragment.findNavController().navigate(R.id.mandatoryConsentFragment)
        }
    }
}

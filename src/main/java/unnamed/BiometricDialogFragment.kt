/*
 * Non-cancelable dialog fragment for biometric login. It renders its screen with Compose and
 * forwards each BiometricPrompt outcome to biometricCoordinator as an event. It collects the view
 * model's events while the view is at least STARTED. It shares AccountViewModel with the hosting
 * activity. On every start, it restores the session in the view model's scope if no valid
 * SessionGuard is present.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.launch
import java.util.Optional

class BiometricDialogFragment : BaseDialogFragment() {

    // Shared with the hosting activity.
    internal val viewModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Must be assigned before any BiometricAuthCallback method runs, or accessing it throws.
     */
    lateinit var biometricCoordinator: BiometricCoordinator

    inner class BiometricAuthCallback : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            biometricCoordinator.dispatch(AuthErrorEvent())
        }

        override fun onAuthenticationFailed() {
            biometricCoordinator.dispatch(AuthFailedEvent(2))
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            biometricCoordinator.dispatch(AuthSucceededEvent())
            // Only success closes the dialog; the safe call skips dismissal when the dialog is
            // null.
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBaseTheme_Core)
        // Back presses and outside touches therefore cannot close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // The composition is released when the view lifecycle is destroyed, not when the view
            // detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            val screenState = PasswordLoginAction(this@BiometricDialogFragment)

            setContent(BiometricLoginContent(this@BiometricDialogFragment, screenState))
        }

        val events = viewModel.events
        // Collection is bound to the view's lifecycle scope, so it stops with the view.
        viewLifecycleOwner.lifecycleScope.launch(
            block = EventCollectorBlock(this, Lifecycle.State.STARTED, events, null, this)
        )

        dialog?.setOnKeyListener(DialogKeyListener())

        return view
    }

    override fun onStart() {
        super.onStart()

        val vm = viewModel
        // An empty Optional becomes null here, which triggers the restore below.
        val session = (vm.sessionGuard.get() as Optional<*>).orElse(null) as SessionGuard?
        if (session == null || !session.isValid()) {
            // Runs in the view model's scope, so the restore can outlive this fragment.
            vm.viewModelScope.launch(vm.repository, block = RestoreSessionBlock(vm, null))
        }
    }
}

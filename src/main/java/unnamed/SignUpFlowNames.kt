package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.diga.R
import com.garvavia.signup.ui.getSignUpSessionStatusCoroutine
import com.garvavia.signup.ui.SignUpEvent
import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.signup.ui.loginCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/** A screen that hands its pages to the pager inside it (SignUpFragment to SignUpIntroFragment). */
interface FragmentProvider {
    fun getFragments(): List<Fragment>
}

/** The sign-up's progress events go to the app's analytics. */
class SignUpAnalytics(@JvmField val client: EventLogger2)

/**
 * The sign-up's chrome for the step shown (kind 1: SignUpFragment): the mandatory permissions page
 * brings its own, the verification page has no continue, every other page has both.
 */
class StepChangeObserver(private val kind: Int, private val fragment: SignUpFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == SignUpStep.MANDATORY_PERMISSIONS.positionInSignUpFlow) {
            fragment.onStepChanged(value)
            return
        }
        fragment.toolbarView.visibility = View.VISIBLE
        fragment.setButtonsVisibility(if (value == SignUpStep.VERIFY_EMAIL.positionInSignUpFlow) View.GONE else View.VISIBLE)
    }
}

/** Hides the sign-up's toolbar again while the mandatory permissions page is shown (kind 1: SignUpFragment). */
class ToolbarHider(private val kind: Int, private val fragment: SignUpFragment) : Runnable {
    override fun run() {
        if (fragment.signUpStepViewModel.stepState.value == SignUpStep.MANDATORY_PERMISSIONS.positionInSignUpFlow) {
            fragment.toolbarView.visibility = View.GONE
        }
    }
}

/** Whether the page shown lets the continue button be pressed (kind 1: SignUpFragment). */
class EnabledStateObserver(private val kind: Int, private val fragment: SignUpFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.nextButton.isEnabled = value
    }
}

/** A page's request to open a destination of the sign-up's graph (the verification's help). */
class FormEventObserver(private val fragment: SignUpFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value != null) {
            fragment.signUpFormViewModel.formEvent?.value = null
            (fragment.badgeController.navigator as NavController).navigate(value)
        }
    }
}

/**
 * The verification session (kind 1: SignUpFragment's): while it waits for the e-mail's link it is
 * polled (one poll at a time), once verified the new account signs on with the form's address and password; an
 * expired one is polled no more (the verification page shows it).
 */
class SessionStateObserver(private val kind: Int, private val fragment: SignUpFragment) : Observer<SignUpEvent?> {
    override fun onChanged(value: SignUpEvent?) {
        val viewModel = fragment.verificationViewModel
        // Each build of the sign-up's view adds an observer (on the activity), which is handed the latest
        // event again: an event is acted on once.
        if (value == null || handled[viewModel] === value) return
        handled[viewModel] = value
        val session = when (value) {
            is SignUpEvent.PostEmailVerificationSessionSuccess -> value.signUpSessionStatus
            is SignUpEvent.GetVerificationSessionSuccess -> value.signUpSessionStatus
            else -> return
        }
        when (session.status) {
            "PENDING" -> if (polls[viewModel]?.isActive != true) {
                polls[viewModel] = viewModel.viewModelScope.launch(viewModel.ioContext) { pollWhilePending(viewModel, session.sessionId) }
            }
            "VERIFIED" -> viewModel.viewModelScope.launch(viewModel.ioContext) {
                loginCoroutine(viewModel, session.email, session.password)
            }
        }
    }

    private companion object {
        val handled = WeakHashMap<LoginViewModel2, SignUpEvent>()
        val polls = WeakHashMap<LoginViewModel2, Job>()

        /**
         * The session's status, after the view model's wait each time, until it is no longer pending (a
         * failed call is tried again). The events are read from the state, which keeps an unchanged status
         * as one value.
         */
        suspend fun pollWhilePending(viewModel: LoginViewModel2, sessionId: String) {
            do {
                getSignUpSessionStatusCoroutine(viewModel, sessionId)
                val polled = (viewModel.loginState.value as? SignUpEvent.GetVerificationSessionSuccess)?.signUpSessionStatus
            } while (polled == null || polled.status == "PENDING")
        }
    }
}

/**
 * The sign-up's outcome: the session goes to the verification page; a signed-on account leaves the
 * sign-up for the app's start, which leads it on; a failed sign-on is shown.
 */
class LoginStateObserver(private val fragment: SignUpFragment) : Observer<SignUpEvent?> {
    override fun onChanged(value: SignUpEvent?) {
        when (value) {
            is SignUpEvent.PostEmailVerificationSessionSuccess -> fragment.signUpFormViewModel.sessionEvent.value = value.signUpSessionStatus
            is SignUpEvent.GetVerificationSessionSuccess -> fragment.signUpFormViewModel.sessionEvent.value = value.signUpSessionStatus
            SignUpEvent.LoginSuccess -> {
                fragment.syncStore.clearSignUpSessionId()
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
                activity.finishAffinity()
            }
            SignUpEvent.LoginFailure -> fragment.syncApi.showErrorRes(R.string.login_screen_bad_credentials)
            null -> Unit
        }
    }
}

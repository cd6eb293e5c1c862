package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.diga.R
import com.garvavia.signup.ui.SessionStatusTask
import com.garvavia.signup.ui.SignUpEvent
import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.signup.ui.loginCoroutine
import kotlinx.coroutines.launch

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
 * polled again, once verified the new account signs on with the form's address and password; an
 * expired one is polled no more (the verification page shows it).
 */
class SessionStateObserver(private val kind: Int, private val fragment: SignUpFragment) : Observer<SignUpEvent?> {
    override fun onChanged(value: SignUpEvent?) {
        val session = when (value) {
            is SignUpEvent.PostEmailVerificationSessionSuccess -> value.signUpSessionStatus
            is SignUpEvent.GetVerificationSessionSuccess -> value.signUpSessionStatus
            else -> return
        }
        val viewModel = fragment.verificationViewModel
        when (session.status) {
            "PENDING" -> viewModel.viewModelScope.launch(viewModel.ioContext, block = SessionStatusTask(viewModel, session.sessionId, null))
            "VERIFIED" -> viewModel.viewModelScope.launch(viewModel.ioContext) {
                loginCoroutine(viewModel, session.email, session.password)
            }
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

package com.garvavia.signup

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.testing.network
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import unnamed.NavigationDestination
import unnamed.SignUpFragmentViewModel
import unnamed.SignUpStep
import unnamed.SignUpStepViewModel

/**
 * The DiGA sign-up under the real application as the intro's "Registrieren" opens it ([intent]: RootActivity
 * with the start destination Signup), its pages as the flow shows them.
 */
class SignUpHost(
    intent: Intent = Intent(ApplicationProvider.getApplicationContext(), RootActivity::class.java)
        .putExtra("startDestination", NavigationDestination.Signup),
) {
    val activity: RootActivity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    val signUp = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as SignUpFragment

    val steps = ViewModelProvider(activity)[SignUpStepViewModel::class.java]

    /** The form the pages share. */
    val form = ViewModelProvider(activity)[SignUpFragmentViewModel::class.java]

    val page: Fragment
        get() = signUp.childFragmentManager.findFragmentById(R.id.main_frame)!!
            .childFragmentManager.findFragmentById(R.id.sign_up_pages)!!

    fun step(): SignUpStep = SignUpStep.getValue(steps.stepState.value!!)!!

    /** The page of [step], as the flow goes to it. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> at(step: SignUpStep): F {
        steps.goToStep(step.positionInSignUpFlow)
        ShadowLooper.idleMainLooper()
        return page as F
    }

    fun pressContinue() {
        signUp.nextButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun type(input: TextView, text: String) {
        input.text = text
        ShadowLooper.idleMainLooper()
    }

    /** The network comes ([available]) or goes, as the system tells the app's monitor. */
    fun network(available: Boolean) = activity.network(available)
}

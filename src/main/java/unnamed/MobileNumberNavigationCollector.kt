/*
 * Turns navigation events from a flow into screen changes while the fragment's view lifecycle is
 * at least the given state. collect hands each event to a private FlowCollector, which acts
 * through the verification fragment's mobileNumberHandler. Events either navigate through the view
 * model, or start another activity and finish the current task's affinity stack.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.mobileNumberLogin.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileNumberNavigationCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<NavigationEvent>,
    private val verificationFragment: MobileNumberVerificationFragment,
) {
    suspend fun collect() {
        fragment
            .viewLifecycleOwner
            .lifecycle.repeatOnLifecycle(state) {
                flow.collect(NavigationEventHandler(verificationFragment))
            }
    }

    private class NavigationEventHandler(
        private val fragment: MobileNumberVerificationFragment,
    ) : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) {
            // The with block makes the handler's navigateBack, viewModel, navigator and activity
            // the receivers for every branch below.
            with(fragment.mobileNumberHandler) {
                when (value) {
                    NavigationEvent.NavigateBack -> navigateBack()
                    NavigationEvent.NavigateToHomeScreen -> {
                        viewModel.navigate(ToHomeScreenArgs())
                        // Navigation is requested first, then finishAffinity closes this activity
                        // and those below it with the same affinity, so back cannot return to
                        // login.
                        fragment.requireActivity().finishAffinity()
                    }
                    NavigationEvent.NavigateToOnboardingScreen -> {
                        // The navigator resolves which activity class opens the onboarding.
                        val onboardingActivity = navigator(Unit) as Class<*>
                        // The new activity is started before finishAffinity, so the task never
                        // sits with no activity starting.
                        activity.startActivity(Intent(activity, onboardingActivity))
                        activity.finishAffinity()
                    }
                    NavigationEvent.NavigateToTermsAndConditionsScreen -> {
                        viewModel.navigate(ActionOnlyNavDirections(R.id.to_mandatoryConsentFragment))
                    }
                }
            }
        }
    }
}

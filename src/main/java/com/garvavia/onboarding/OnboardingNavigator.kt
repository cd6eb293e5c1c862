package com.garvavia.onboarding

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R

/**
 * The onboarding screens' way on, on the fragment's NavController (the fragment component makes
 * one per fragment): back, the answers' summary, and from there the main screen.
 */
class OnboardingNavigator(@JvmField val navController: NavController) {
    fun goBack() {
        navController.popBackStack()
    }

    fun navigateToOnboardingSummary() {
        navController.navigate(R.id.onboardingSummaryFragment)
    }

    /** The summary's events: once the answers are sent, the main screen replaces the onboarding. */
    fun navigate(fragment: Fragment, event: OnboardingSummaryNavigation) {
        when (event) {
            OnboardingSummaryNavigation.ToMainScreen -> {
                navController.navigate(R.id.mainActivity, android.os.Bundle().apply { putBoolean("comingFromOnboarding", true) })
                fragment.requireActivity().finish()
            }
        }
    }
}

/** Where the classic onboarding's summary sends the user. */
enum class OnboardingSummaryNavigation { ToMainScreen }

/*
 * Runs after a successful login. It fetches the features configuration while the remote toggles
 * are fetched. It then routes to terms and conditions first, then to onboarding, and otherwise to
 * home. A null configuration goes to effects instead. The status is reset at the end in every
 * case.
 */
package com.garvavia.login.mobileNumberLogin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.UpdateSuccess

/**
 * Handles post-login successful navigation
 * Called after backend has successfully authed
 */
class OnLoginSuccessCoroutine(
    private val viewModel: MobileNumberVerificationViewModel,
) {

    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        // async in the caller's scope starts the fetch now, so it overlaps with fetchRemoteToggles
        // below.
        val featuresDeferred = coroutineScope.async { FeaturesDeferredCoroutine(viewModel).invoke() }

        viewModel.remoteFeatureTogglesProvider.fetchRemoteToggles()

        // Suspends until both fetches have finished.
        val config = featuresDeferred.await()

        // A null configuration sends Unit as an effect instead of navigating, and no
        // login is logged.
        if (config == null) {
            viewModel.effects.trySend(Unit)
        } else {
            viewModel.analytics.logLogin("phone")
            // Branch order matters: a non-null displayTermsAndConditions wins even when
            // showAppOnboarding is true.
            when {
                config.displayTermsAndConditions != null ->
                    viewModel.navigationEvents.trySend(NavigationEvent.NavigateToTermsAndConditionsScreen)
                config.showAppOnboarding ->
                    viewModel.navigationEvents.trySend(NavigationEvent.NavigateToOnboardingScreen)
                else -> viewModel.navigationEvents.trySend(NavigationEvent.NavigateToHomeScreen)
            }
        }

        // Runs on both branches and leaves shouldEnableActionButton as it was, unlike updateState.
        viewModel.state.value = viewModel.state.value
            .copy(status = UpdateSuccess(false))
    }
}

package com.garvavia.login.mobileNumberLogin

/**
 * Fetches the features configuration that decides which post-login screen is shown
 * TAndC / App Onboarding
 */
class FeaturesDeferredCoroutine(
    private val viewModel: MobileNumberVerificationViewModel,
) {

    /**
     * May return null, which OnLoginSuccessCoroutine handles by sending an effect instead of
     * navigating.
     */
    suspend operator fun invoke() = viewModel.featuresRepository.fetchConfiguration()
}

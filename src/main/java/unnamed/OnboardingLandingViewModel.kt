package unnamed

import com.garvavia.diga.R

class OnboardingLandingViewModel(
    val savedStateHandle: Ab1,
    val userRepository: UserRepository
) : BaseViewModel<ViewContent>(savedStateHandle) {

    init {
        val cachedUserName by lazy { userRepository.getLastFetchedDate() }
        // A non-blank value from getLastFetchedDate picks the personalized title, otherwise the
        // generic one. ViewContent receives the value either way.
        val onboardingLandingScreenViewStateTitle =
            if (cachedUserName.isNotBlank()) {
                R.string.onboarding_landing_screen_title_personalized
            } else {
                R.string.onboarding_landing_screen_title_generic
            }
        state =
            StateFactory.createState(
                StateValue(ViewContent(onboardingLandingScreenViewStateTitle, cachedUserName), UpdateSuccess(false))
            )
    }
}

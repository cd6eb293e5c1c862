package unnamed

import com.garvavia.diga.R

class OnboardingLandingViewModel(
    val savedStateHandle: Ab1,
    val userRepository: UserRepository
) : BaseViewModel<ViewContent>(savedStateHandle) {

    init {
        val cachedUserName by lazy { userRepository.getCachedConfiguration()?.firstName.orEmpty() }
        // A non-blank cached first name picks the personalized title, otherwise the generic one.
        // ViewContent receives the name either way.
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

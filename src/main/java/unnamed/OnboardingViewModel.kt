/*
 * Builds the onboarding intro state from a namespace stored in the saved state and a remote toggle
 * for skipping meal logging.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle

internal class OnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    logger: Logger2,
    remoteFeatureTogglesProvider: FeatureToggleSync,
) : BaseViewModel<OnboardingIntroViewState>(logger) {

    /**
     * A missing namespace is logged and then thrown, so construction fails before init runs.
     */
    val namespace = savedStateHandle.get<OnboardingNamespace>("onboardingNameSpace")
        ?: run {
            logger.logError(IllegalArgumentException("Unsupported onboardingNameSpace: null"))
            throw IllegalArgumentException("onboardingNameSpace is required")
        }

    init {
        // Picks the first screen whose namespace matches. If none matches, this also throws.
        val screen = OnboardingScreen.entries.firstOrNull { it.namespace == namespace }
            ?: throw IllegalArgumentException("No enum constant $namespace")
        val isSkipMealLogEnabled = (remoteFeatureTogglesProvider.isToggleEnabled(FeatureFlag.OnboardingSkipMealLog))
        state = createState(
            ViewStateHolder(
                OnboardingIntroViewState(
                    onboardingScreen = screen,
                    isSkipMealLogEnabled = isSkipMealLogEnabled,
                ),
                ViewStatus(false),
            )
        )
    }
}

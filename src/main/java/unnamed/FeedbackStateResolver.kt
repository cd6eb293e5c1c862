package unnamed

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A class responsible for resolving feedback states based on various conditions.
 * The feedback states indicate whether a daily feedback section should be displayed.
 *
 * @property remoteFeatureTogglesProvider Provider of the remote feature toggles.
 * @property feedbackDataSource Data source for obtaining feedback configuration.
 * @property dateProvider Provider for handling date-related operations.
 */
class FeedbackStateResolver(
    private val remoteFeatureTogglesProvider: FeatureToggleSync,
    private val feedbackDataSource: FeaturesConfigRepository,
    private val dateProvider: DateTimeHelper
) {
    sealed interface FeedbackState {
        data object None : FeedbackState
        data object ShowDailyFeedback : FeedbackState
        data object ShowIntroState : FeedbackState
    }

    /**
     * Feedback appears only if at least one of the two toggles is on.
     */
    fun feedbackState(): FeedbackState {
        val feedbackToggles = listOf(
            FeatureFlag.MealLogDelayedDailyFeedback,
            FeatureFlag.UnifiedCompassFeedback
        )

        val isFeedbackEnabled = feedbackToggles.any {
            remoteFeatureTogglesProvider.isToggleEnabled(it)
        }

        return if (!isFeedbackEnabled) {
            FeedbackState.None
        } else {
            val appInstallDate =
                feedbackDataSource.getCachedConfiguration()?.appOnboardingDate
            val userPrescriptionCount =
                feedbackDataSource.getCachedConfiguration()?.prescriptionNumber

            // Elvis binds tighter than >, so a missing count counts as 0 and two or more
            // prescriptions always show feedback.
            if (userPrescriptionCount ?: 0 > 1) {
                FeedbackState.ShowDailyFeedback
            } else if (appInstallDate == null) {
                FeedbackState.ShowDailyFeedback
            } else if (ChronoUnit.DAYS.between(
                    appInstallDate,
                    dateProvider.today()
                ) > 7
            ) {
                FeedbackState.ShowDailyFeedback
            } else if (ChronoUnit.DAYS.between(
                    appInstallDate,
                    dateProvider.today()
                ) == 7L
            ) {
                FeedbackState.ShowIntroState
            } else {
                FeedbackState.None
            }
        }
    }
}

/*
 * Holds two feedback ids, a new-data flag and the feedback load state.
 */
package unnamed

data class DailyMealLoggingFeedback(
    val positiveFeedbackId: String,
    val improvementFeedbackId: String,
    val hasNewData: Boolean,
    val feedbackState: LoadState2,
)

/*
 * Immutable support screen state; every field defaults to empty or false.
 */
package unnamed

data class SupportAndFeedbackViewState(
    val feedbackText: String = "",
    val isFeedback: Boolean = false,
    val showOvivaDescription: Boolean = false,
    val isOnline: Boolean = false
)

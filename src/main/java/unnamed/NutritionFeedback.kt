/*
 * Holds a list of nutrition feedback items, empty by default.
 */
package unnamed

data class NutritionFeedback(
    val feedbackList: List<NutritionFeedbackItem> = emptyList()
)

/*
 * Holds a list of nutrition dials, which is empty unless one is given.
 */
package unnamed

data class DialsFeedback(
    val feedbackList: List<NutritionDial> = emptyList()
)

/*
 * Immutable holder of meal overview values; every field defaults to null or false.
 */
package unnamed

data class MealLoggingOverviewData(
    val state: MealOverviewConfig? = null,
    val subtitle: String? = null,
    val nutritionData: DialsFeedback? = null,
    val showRecipesButton: Boolean = false,
    val showDietTrendsButton: Boolean = false,
)

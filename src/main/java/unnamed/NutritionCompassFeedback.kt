/*
 * Bundles three Int fields with a NutritionValue, compared by value.
 */
package unnamed

internal data class NutritionCompassFeedback(
    val title: Int,
    val description: Int,
    val illustration: Int,
    val nutritionValue: NutritionValue,
)

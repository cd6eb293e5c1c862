/*
 * Immutable pairing of a nutrient filter with its nutrition level.
 */
package unnamed

internal data class NutritionValue(
    val type: NutrientFilter,
    val level: NutritionLevel
)

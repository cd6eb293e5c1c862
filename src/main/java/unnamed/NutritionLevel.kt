package unnamed

/**
 * Whether a nutrient was too low or too high.
 */
enum class NutritionLevel {
    Low,
    High
}

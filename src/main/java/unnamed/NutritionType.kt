package unnamed

/**
 * The nutrients a nutrition feedback value rates.
 */
enum class NutritionType {
    Carbs,
    Fats,
    Protein,
    Fibre,
    Sugar
}

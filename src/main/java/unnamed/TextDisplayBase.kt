package unnamed

/**
 * A weight unit, by its label: Kilograms, DefaultWeightUnit (pounds) or Stones.
 */
sealed class TextDisplayBase(
    val label: String
)

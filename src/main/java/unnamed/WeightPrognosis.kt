package unnamed

/**
 * Holds the starting weight, the target weight and a deviation value for each.
 */
data class WeightPrognosis(
    val initialWeight: Float,
    val weightGoal: Float,
    val initialWeightDeviation: Float,
    val weightGoalDeviation: Float
)

package unnamed

/** Kilograms, the metric weight unit. */
data object Kilograms : TextDisplayBase("kg")

/** Pounds, the weight unit used when nothing else is set. */
data object DefaultWeightUnit : TextDisplayBase("lb")

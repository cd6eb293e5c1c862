package unnamed

/** The weight measurements a weight graph shows, in [unit], with the target weight ([anno]) if one is set. */
data class WeightData(
    val measurements: List<WeightMeasurement2>,
    val unit: TextDisplayBase,
    val anno: Float? = null,
)

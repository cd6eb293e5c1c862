package unnamed

/**
 * Wraps a list of mood measurements so they can be passed as one value.
 */
data class MoodData(val data: List<MoodMeasurement>)

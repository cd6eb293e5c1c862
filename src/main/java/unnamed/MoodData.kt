package unnamed

/**
 * As a data class, equality compares the whole measurement list.
 */
data class Mood(val data: List<MoodMeasurement>) : ListConstraint(1, data)

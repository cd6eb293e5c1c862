/*
 * Holds mood measurements for the graph, an empty list by default.
 */
package unnamed

data class MoodGraphViewState(
    val mood: List<MoodMeasurement> = emptyList(),
)

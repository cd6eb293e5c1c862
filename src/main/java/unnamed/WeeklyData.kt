/*
 * Wraps the list of week rows as one value object.
 */
package unnamed

data class WeeklyData(
    val weeks: List<WeekRow>,
)

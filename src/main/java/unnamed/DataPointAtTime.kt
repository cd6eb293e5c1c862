/*
 * A mutable pair of a Long time and a Float data point, both defaulting to zero.
 */
package unnamed

data class DataPointAtTime(
    var time: Long = 0L,
    var dataPoint: Float = 0.0f
)

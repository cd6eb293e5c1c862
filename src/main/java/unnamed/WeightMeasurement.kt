/*
 * Holds one weight reading with its value, reference time, display unit and flags.
 */
package unnamed

import java.time.ZonedDateTime

data class WeightMeasurement(
    val referenceDate: ZonedDateTime,
    val unit: TextDisplayBase,
    val flags: WeightFlags,
    val value: Double,
)

/*
 * A waist circumference entry filed under its series id and subtype. Its date-time is the
 * reference date, its epoch millis come from id, and its period comes from source.
 */
package unnamed

import java.time.ZonedDateTime

data class WaistCircumference(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val rawMeasurement: RawMeasurement,
) : TimestampedEntry(SeriesType.WAIST_CIRCUMFERENCE.seriesId, subTypeId) {

    override fun toZonedDateTime(): ZonedDateTime {
        return referenceDate
    }

    override val period: ActivitySource
        get() = source

    override val epochMillis: Long
        get() = id

    override fun toEpochMillis(): Long {
        return id
    }
}

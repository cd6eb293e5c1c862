/*
 * A steps series entry registered under the STEPS series id. Its id serves as the epoch-millis
 * value and referenceDate as its zoned time.
 */
package unnamed

import java.time.ZonedDateTime

/**
 * Entry of the steps series.
 */
data class Steps(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String?,
) : TimestampedEntry(SeriesType.STEPS.seriesId, subTypeId) {
    override fun toEpochMillis(): Long = id

    override fun toZonedDateTime(): ZonedDateTime = referenceDate
}

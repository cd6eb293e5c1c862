/*
 * Activity is a duration-series entry whose base-type properties epochMillis, zonedDateTime and
 * period are served by id, referenceDate and source respectively.
 */
package unnamed

import java.time.ZonedDateTime

internal data class Activity(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
) : TimestampedEntry(SeriesType.DURATION.seriesId, subTypeId) {
    override val epochMillis: Long get() = id
    override val zonedDateTime: ZonedDateTime get() = referenceDate
    override val period: ActivitySource get() = source
}

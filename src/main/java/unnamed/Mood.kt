/*
 * Mood measurement record filed under the MOOD series, exposing its reference date as the
 * timestamp and its activity source as the period.
 */
package unnamed

import java.time.ZonedDateTime

public data class Mood(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val unit: String,
    val contextLabels: List<String>,
    val contextIconNames: List<String>,
    val rawMeasurement: RawMeasurement,
) : TimestampedEntry(MeasurementSeries.MOOD.seriesId, subTypeId) {
    /**
     * The epoch value reported here is the record's id.
     */
    override fun toEpochMillis(): Long = id
    override fun toZonedDateTime(): ZonedDateTime = referenceDate
    override val period: ActivitySource get() = source
}

package unnamed

import java.time.ZonedDateTime

/**
 * A mood reading; the series id is always MOOD's, so only subTypeId varies between entries.
 */
public data class Mood(
    override val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    override val referenceDate: ZonedDateTime,
    override val source: DataSource,
    val value: String,
    val unit: String,
    val contextLabels: List<String>,
    val contextIconNames: List<String>,
    val rawMeasurement: RawMeasurement,
) : TimestampedEntry(MeasurementSeries.MOOD.seriesId, subTypeId)

package unnamed

import java.time.ZonedDateTime

data class WegovyLog(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
) : TimestampedEntry(SeriesType.WEGOVY.seriesId, subTypeId) {
    /**
     * These overrides return fields whose names differ from theirs: toEpochMillis and epochMillis
     * give id.
     */
    override fun toEpochMillis() = id
    override fun toZonedDateTime() = referenceDate
    override val period: ActivitySource get() = source
    override val epochMillis: Long get() = id
}

package unnamed

import java.time.ZonedDateTime

data class WegovyLog(
    val id: Long,
    val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: DataSource,
    val value: String,
) : MealEntry(SeriesType.WEGOVY.seriesId, subTypeId) {
    /**
     * These overrides return fields whose names differ from theirs. toEpochMillis gives id, and
     * getEpochMillis gives subTypeId.
     */
    override fun toEpochMillis() = id
    override fun toZonedDateTime() = referenceDate
    override fun getPeriod() = source
    override fun getEpochMillis() = subTypeId
}

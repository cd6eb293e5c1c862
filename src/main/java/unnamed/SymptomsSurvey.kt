/*
 * Holds one questionnaire-result entry under the questionnaire series id. It reports id as its
 * epoch-millisecond value, referenceDate as its zoned time and source as its period.
 */
package unnamed

import java.time.ZonedDateTime

data class SymptomsSurvey(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
) : TimestampedEntry(
    SeriesType.QUESTIONNAIRE_RESULT.seriesId,
    subTypeId,
) {
    override fun toEpochMillis(): Long {
        return id
    }

    override fun toZonedDateTime(): ZonedDateTime {
        return referenceDate
    }

    override val period: ActivitySource
        get() = source
}

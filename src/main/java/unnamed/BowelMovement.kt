/*
 * Holds one bowel movement record and exposes it as a TimestampedEntry in the bowel movement
 * series under the given subtype.
 */
package unnamed

import java.time.ZonedDateTime

data class BowelMovement(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val rawMeasurement: RawMeasurement
) : TimestampedEntry(SeriesType.BOWEL_MOVEMENT.seriesId, subTypeId) {
    /**
     * Reports id as the epoch milliseconds; the epochMillis property below returns the same id.
     */
    override fun toEpochMillis(): Long {
        return id
    }

    override fun toZonedDateTime(): ZonedDateTime {
        return referenceDate
    }

    /**
     * period answers with source.
     */
    override val period: ActivitySource
        get() = source

    override val epochMillis: Long
        get() = id
}

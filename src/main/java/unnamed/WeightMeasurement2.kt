/*
 * A weight entry in the weight measurement series that maps its own fields onto the
 * TimestampedEntry members.
 */
package unnamed

import java.time.ZonedDateTime

data class WeightMeasurement2(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val isVerified: Boolean,
    val unit: TextDisplayBase,
    val rawMeasurement: RawMeasurement
): TimestampedEntry(seriesId = MeasurementSeries.WEIGHT.seriesId, subTypeId = subTypeId) {
    /**
     * epochMillis returns the id itself, not a value taken from either date.
     */
    override val epochMillis: Long
        get() = id
    /**
     * The entry's date is referenceDate, not createdDate.
     */
    override val zonedDateTime: ZonedDateTime
        get() = referenceDate
    override val period: ActivitySource
        get() = source

    /**
     * Prints the name Weight instead of the class name, and lists every constructor field.
     */
    override fun toString(): String {
        return "Weight(id=" + id + ", subTypeId=" + subTypeId + ", time=" + time + ", createdDate=" + createdDate +
            ", referenceDate=" + referenceDate + ", source=" + source + ", value=" + value + ", isVerified=" +
            isVerified + ", unit=" + unit + ", rawMeasurement=" + rawMeasurement + ")"
    }
}

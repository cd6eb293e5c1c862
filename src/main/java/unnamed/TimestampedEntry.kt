package unnamed

import java.time.ZonedDateTime

/**
 * A logged measurement of a series at a point in time. An entry gives its time in one of the two forms
 * of each pair (epochMillis or toEpochMillis(), zonedDateTime or toZonedDateTime()); the other form
 * answers from it. The id of an entry doubles as its epoch-millisecond timestamp.
 */
abstract class TimestampedEntry(val seriesId: Int, open val subTypeId: Long) {
    open val measurementId: Long get() = toEpochMillis()
    open fun toEpochMillis(): Long = epochMillis
    open val epochMillis: Long get() = measurementId

    open fun toZonedDateTime(): ZonedDateTime = zonedDateTime
    open val zonedDateTime: ZonedDateTime get() = toZonedDateTime()

    /** Where the entry comes from (manual, Google Fit, a device…), for the entries that tell. */
    open val period: ActivitySource? get() = null
}

/*
 * Base for entries holding a seconds offset and epoch milliseconds, with subclasses supplying time
 * conversions.
 */
package unnamed

import java.time.ZonedDateTime

abstract class MealEntry(open val offsetSeconds: Int, open val epochMillis: Long) {

    abstract fun toEpochMillis(): Long
    abstract fun toZonedDateTime(): ZonedDateTime
    abstract val period: DataSource
}

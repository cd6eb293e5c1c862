package unnamed

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

// What DateTimeArithmetic.kt (minusUnits) names that no file holds, written from its calls over kotlinx-datetime,
// whose copies (TimeSpanUnit, TimeZoneId) it imports under their copies' names.

/** The device's zone. */
val TimeZone.Companion.current: TimeZone get() = currentSystemDefault()

fun LocalDateTime.copySettings2InTimeZone(timeZone: TimeZone): Instant = toInstant(timeZone)

object InstantMath {
    fun plus(instant: Instant, value: Long, unit: DateTimeUnit, timeZone: TimeZone): Instant = instant.plus(value, unit, timeZone)
}

fun Settings2Factory(instant: Instant, timeZone: TimeZone): LocalDateTime = instant.toLocalDateTime(timeZone)

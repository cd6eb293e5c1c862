/*
 * Subtracts a date-based amount from a LocalDateTime by adding its negation through
 * InstantMath.plus in the current system time zone, then rebuilding the result.
 */
package unnamed

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

fun LocalDateTime.minusUnits(amount: Int, dateTimeUnit: DateTimeUnit.DateBased): LocalDateTime {
    val timeZone = TimeZone.Companion.current
    val settings = InstantMath.plus(copySettings2InTimeZone(timeZone), -amount.toLong(), dateTimeUnit, timeZone)
    return Settings2Factory(settings, timeZone)
}

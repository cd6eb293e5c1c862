package unnamed

import kotlinx.datetime.DateTimeUnit as TimeSpanUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone as TimeZoneId

fun LocalDateTime.minusUnits(amount: Int, dateTimeUnit: TimeSpanUnit.DateBased): LocalDateTime {
    val timeZone = TimeZoneId.Companion.current
    // The amount is widened before negating, so Int.MIN_VALUE negates without overflow.
    val settings = InstantMath.plus(copySettings2InTimeZone(timeZone), -amount.toLong(), dateTimeUnit, timeZone)
    return Settings2Factory(settings, timeZone)
}

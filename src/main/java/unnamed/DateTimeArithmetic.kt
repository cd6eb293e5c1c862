package unnamed

import kotlinx.datetime.DateTimeUnit as TimeSpanUnit
import kotlinx.datetime.TimeZone as TimeZoneId

fun Settings2.minusUnits(amount: Int, dateTimeUnit: TimeSpanUnit.DateBased): Settings2 {
    val timeZone = TimeZoneId.Companion.current
    // The amount is widened before negating, so Int.MIN_VALUE negates without overflow.
    val settings = InstantMath.plus(copySettings2InTimeZone(timeZone), -amount.toLong(), dateTimeUnit, timeZone)
    return Settings2Factory(settings, timeZone)
}

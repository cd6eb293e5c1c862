package unnamed

import java.time.ZonedDateTime

/** The date and time formatting that DateTimeHelper offers its callers. */
interface DateTimeHelperContract {
    fun formatShortDate(time: ZonedDateTime): String
    fun formatTime(time: ZonedDateTime): String
    fun toZonedDateTime(millis: Long): ZonedDateTime
}

package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.time.ZonedDateTime

/** Date helpers of the charts: period starts and axis labels. */
object CalendarUtils {

    /** Cuts a date down to a calendar field: every smaller field is cleared. */
    object truncator {
        fun truncate(field: Int, date: Date): Date {
            val calendar = Calendar.getInstance().apply { time = date }
            if (field < Calendar.MILLISECOND) calendar.set(Calendar.MILLISECOND, 0)
            if (field < Calendar.SECOND) calendar.set(Calendar.SECOND, 0)
            if (field < Calendar.MINUTE) calendar.set(Calendar.MINUTE, 0)
            if (field < Calendar.HOUR) calendar.set(Calendar.HOUR_OF_DAY, 0)
            if (field < Calendar.DAY_OF_MONTH) calendar.set(Calendar.DAY_OF_MONTH, 1)
            if (field < Calendar.MONTH) calendar.set(Calendar.MONTH, Calendar.JANUARY)
            return calendar.time
        }
    }

    /** The date cut down to [field], e.g. Calendar.HOUR gives the start of its hour. */
    @JvmStatic
    fun getDaily(field: Int, date: Date): Date = truncator.truncate(field, date)

    /** Midnight of the first day of the date's week (the locale's first weekday). */
    @JvmStatic
    fun startOfWeek(date: Date): Date {
        val calendar = Calendar.getInstance().apply { time = truncator.truncate(Calendar.DAY_OF_MONTH, date) }
        val back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_YEAR, -back)
        return calendar.time
    }

    /** Midnight of the first day of the date's month. */
    @JvmStatic
    fun startOfMonth(date: Date): Date = truncator.truncate(Calendar.MONTH, date)

    /**
     * A measurement's reference date as the backend writes it (yyyy-MM-dd HH:mm:ss.SSS, UTC), or in
     * ISO form, as a date.
     */
    @JvmStatic
    fun toReferenceDate(referenceDate: String): Date {
        val backend = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return runCatching { backend.parse(referenceDate)!! }
            .getOrElse { Date.from(ZonedDateTime.parse(referenceDate).toInstant()) }
    }

    /** Day and month of a timestamp, e.g. 24.12. */
    @JvmStatic
    fun formatToDayAndMonthOnly(timestamp: Long): String =
        SimpleDateFormat("dd.MM.", Locale.getDefault()).format(Date(timestamp))

    /** The date of a timestamp as the timelines show it (the locale's medium date). */
    @JvmStatic
    fun formatDate(timestamp: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleResolver.resolveLocale()).format(Date(timestamp))
}

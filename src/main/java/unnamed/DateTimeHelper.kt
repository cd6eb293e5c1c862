/*
 * Converts between java.time, java.util.Date, epoch millis and kotlinx.datetime values, and
 * formats and parses date and time strings using the locale and 24-hour setting from
 * localeProvider. Every conversion uses the system default zone, except where a method names UTC.
 * Parse and format methods catch the failure, report it to errorReporter and return a fallback
 * (current time, a fixed text or null) instead of throwing. The class keeps no state of its own
 * beyond the injected collaborators, so its methods can be called in any order.
 */
package unnamed

import android.icu.text.RelativeDateTimeFormatter
import android.text.format.DateFormat
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DateTimeHelper(
    val errorReporter: LogWriter,
    val localeProvider: LocaleContext,
    val relativeDateFormatter: RelativeDateTimeFormatter
) : DateTimeHelperContract {

    /**
     * Date holds only an instant, so these three conversions attach or strip the system default
     * zone each time they run.
     */
    fun toDate(time: LocalDateTime): Date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant())
    fun toLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    fun toLocalTime(date: Date): LocalDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Start of [date] in epoch millis, shifted by the time already elapsed today.
     */
    fun epochMillisRelativeToToday(date: LocalDate): Long {
        // Adds the milliseconds already elapsed since today's midnight to the start of date, so
        // the result keeps the current time of day; three hours into today gives date's midnight
        // plus 10,800,000.
        val epochMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val todayMillis = System.currentTimeMillis()
        return epochMillis + (todayMillis - ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli())
    }

    override fun formatShortDate(time: ZonedDateTime): String =
        time.format(DateTimeFormatter.ofPattern("MM/dd", localeProvider.locale())) ?: ""

    /**
     * Picks the pattern from the device's 24-hour setting, so 14:05 becomes 14:05 or, in an
     * English locale, 2:05PM.
     */
    override fun formatTime(time: ZonedDateTime): String = time.format(
        DateTimeFormatter.ofPattern(
            if (DateFormat.is24HourFormat(localeProvider.context)) "HH:mm" else "h:mma",
            localeProvider.locale()
        )
    ) ?: ""

    override fun toZonedDateTime(millis: Long) = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    fun formatDate(date: LocalDate, format: DateFormat2): String =
        DateTimeFormatter.ofPattern(format.pattern, localeProvider.locale()).format(date)

    /**
     * Returns start and end texts, and the start drops whatever it shares with the end: a
     * different year gives a full date, a different month gives day and month, and the same month
     * gives only the day number, so day 5 gives "5".
     */
    fun formatDateRange(startDate: LocalDate, endDate: LocalDate): Pair<String, String> {
        val endDateString = formatDate(endDate, DateFormat2.FullDate)
        val startDateString = when {
            startDate.year != endDate.year -> formatDate(startDate, DateFormat2.FullDate)
            startDate.monthValue != endDate.monthValue -> formatDate(startDate, DateFormat2.DayAndMonthDate)
            else -> startDate.dayOfMonth.toString()
        }
        return Pair(startDateString, endDateString)
    }

    fun currentLocalTime(): LocalTime = LocalTime.now()

    fun formatWithPattern(time: ZonedDateTime, format: DateTimeFormat): String =
        try {
            time.format(DateTimeFormatter.ofPattern(format.pattern, localeProvider.locale()))
        } catch (e: DateTimeException) {
            errorReporter.logError(Error(e))
            // The fallback formats the current time, not the given one, with the long pattern and
            // the JVM default locale instead of localeProvider.
            ZonedDateTime.now().format(DateTimeFormatter.ofPattern(DateTimeFormat.LongDateTimeFormat.pattern))
        }

    fun currentLocalDateTime(): LocalDateTime = LocalDateTime.now()

    fun getPreferences(): kotlinx.datetime.LocalDateTime {
        val settings = TimeZone.currentSystemDefault()
        return Clock.System.now().toLocalDateTime(settings)
    }

    /**
     * Same pattern choice as formatTime, but a failure returns the fixed text "12:00" without
     * reporting it.
     */
    fun formatTimeSafe(time: LocalTime): String {
        val pattern = if (DateFormat.is24HourFormat(localeProvider.context)) "HH:mm" else "h:mma"
        return try {
            time.format(DateTimeFormatter.ofPattern(pattern, localeProvider.locale()))
        } catch (e: DateTimeException) {
            "12:00"
        }
    }

    /**
     * Locale.ROOT keeps the digits and layout independent of the user's locale.
     */
    fun formatTime24(time: LocalTime): String {
        return try {
            time.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT))
        } catch (e: DateTimeException) {
            errorReporter.logError(Error(e))
            "12:00"
        }
    }

    /**
     * Converts to the same instant in UTC before formatting, so the text does not depend on the
     * device zone.
     */
    fun formatUtc(time: ZonedDateTime): String =
        time.withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern(DateTimeFormat.LongDateTimeFormat.pattern, Locale.ROOT))

    fun today(): LocalDate = LocalDate.now()

    fun now(): kotlinx.datetime.LocalDate {
        val settings = TimeZone.currentSystemDefault()
        return Clock.System.now().toLocalDateTime(settings).date
    }

    /**
     * Returns the default zone from [ZoneId.systemDefault].
     */
    fun defaultZone(): ZoneId {
        return ZoneId.systemDefault()
    }

    fun currentZonedDateTime(): ZonedDateTime = ZonedDateTime.now()

    fun isToday(localDate: LocalDate): Boolean = localDate == today()

    fun isYesterday(localDate: LocalDate): Boolean = localDate == today().minusDays(1)

    /**
     * Unlike epochMillisRelativeToToday, this returns the exact start of date in the default zone,
     * with no time of day added.
     */
    fun toEpochMillisAtMidnight(date: LocalDate): Long =
        date.atTime(LocalTime.MIDNIGHT).atZone(defaultZone()).toInstant().toEpochMilli()

    fun toLocalDate(millis: Long): LocalDate {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    fun toLocalDateTime(millis: Long): LocalDateTime {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    /**
     * Expects year-month-day text; on failure it reports the offending value and returns null
     * instead of a fallback date.
     */
    fun parseDate(value: String): LocalDate? {
        val result = kotlin.runCatching {
            LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT))
        }
        result.exceptionOrNull()?.let { errorReporter.logError(Error("Couldn't parse date: $value", it)) }
        return result.getOrNull()
    }

    /**
     * An unparseable value is reported and replaced by the current time, so callers cannot tell it
     * from a real result.
     */
    fun parseTime(value: String): LocalTime = try {
        LocalTime.parse(value, DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT))
    } catch (e: DateTimeException) {
        errorReporter.logError(Error(e))
        LocalTime.now()
    }

    /**
     * withZone(UTC) supplies the zone when the pattern carries none, so the parsed text is read as
     * UTC.
     */
    fun parseZonedDateTime(value: String, format: DateTimeFormat.LongDateTimeFormat): ZonedDateTime = try {
        ZonedDateTime.parse(
            value,
            DateTimeFormatter.ofPattern(format.pattern, localeProvider.locale()).withZone(ZoneId.of("UTC"))
        )
    } catch (e: DateTimeException) {
        errorReporter.logError(Error(e))
        ZonedDateTime.now()
    }

    /**
     * Reads the text as UTC and then shifts it to the device zone; on failure the error is
     * reported and the current time is returned.
     */
    fun parseZonedDateTimeOrNow(value: String): ZonedDateTime {
        val result = kotlin.runCatching {
            ZonedDateTime
                .parse(
                    value,
                    DateTimeFormatter.ofPattern(DateTimeFormat.BackendDateTimeFormat.pattern).withZone(ZoneId.of("UTC"))
                )
                .withZoneSameInstant(ZoneId.systemDefault())
        }

        result.exceptionOrNull()?.let(errorReporter::logError)

        return result.getOrDefault(ZonedDateTime.now())
    }

    /**
     * ISO_DATE_TIME takes the offset or zone from the text itself, and the result is then moved to
     * the system default zone.
     */
    fun parseIsoDateTime(value: String): ZonedDateTime {
        val result = kotlin.runCatching {
            ZonedDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)
                .withZoneSameInstant(ZoneId.systemDefault())
        }
        result.exceptionOrNull()?.let(errorReporter::logError)

        return result.getOrDefault(ZonedDateTime.now())
    }
}

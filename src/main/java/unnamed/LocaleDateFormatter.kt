/*
 * Declares the calendar operations that a subclass must supply: formatting and parsing dates,
 * locale input patterns, the first day of the week, month arithmetic, today's date and the
 * available zone ids. It also holds a shared cache map.
 */
package unnamed

import java.util.Locale

abstract class LocaleDateFormatter {
    /**
     * `LinkedHashMap` keeps entries in the order they were inserted. Keys and values are typed as
     * `Any`, so readers must cast what they get back.
     */
    val cache: LinkedHashMap<Any, Any> = LinkedHashMap()

    abstract fun format(utcTimeMillis: Long, pattern: String, locale: Locale): String

    abstract fun dateInputPattern(locale: Locale): DateInputPattern

    abstract fun getFirstDayOfWeek(): Int

    abstract fun createDateTime(year: Int, month: Int): CalendarMonth

    abstract fun monthOfMillis(timeInMillis: Long): CalendarMonth

    abstract fun monthOfDay(day: CalendarDay): CalendarMonth

    abstract fun today(): CalendarDay

    abstract fun getAvailableZoneIds(): List<Pair<String, String>>

    abstract fun parse(text: String, pattern: String): CalendarDay

    abstract fun plusMonths(month: CalendarMonth, count: Int): CalendarMonth
}

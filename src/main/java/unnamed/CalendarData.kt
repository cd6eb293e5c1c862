/*
 * Holds the calendar's date bounds, selected date and per-day progress, with a copy helper that
 * replaces the selected date.
 */
package unnamed

import java.time.LocalDate

data class CalendarData(
    val bounds: DateBounds,
    val selectedDate: LocalDate,
    val dayProgress: Map<LocalDate, Float>,
) {
    companion object {
        // Bit 4 of the mask keeps the existing day progress.
        fun copy(a: CalendarData, date: LocalDate, map: LinkedHashMap<LocalDate, Float>?, i: Int): CalendarData {
            // For example, i = 4 keeps a.dayProgress and ignores map, while i = 0 uses map, so map
            // must not be null then.
            val dayProgress = if ((i and 0x0004) != 0) a.dayProgress else map as Map<LocalDate, Float>
            return CalendarData(a.bounds, date, dayProgress)
        }
    }
}

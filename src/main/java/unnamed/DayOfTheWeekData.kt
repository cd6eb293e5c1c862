/*
 * Value holder for one weekday cell: date, today and selection flags, and progress.
 */
package unnamed

import java.time.LocalDate

data class DayOfTheWeekData
constructor(val dayOfTheWeek: Int, val date: LocalDate, val isToday: Boolean, val selected: Boolean, val progress: Float)

/*
 * Describes one month: its day count, first-day offset within the week, and UTC start in
 * milliseconds.
 */
package unnamed

data class CalendarMonth(
  val year:Int,
  val month:Int,
  val numberOfDays: Int,
  val daysFromStartOfWeekToFirstOfMonth: Int,
  val startUtcTimeMillis: Long
)

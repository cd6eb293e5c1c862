/*
 * Date-format patterns, one sealed object per style, ranging from weekday with short month to a
 * numeric year-month-day form.
 */
package unnamed

sealed class DateFormat2(val pattern: String) {
    data object WeekDayAndMonthDate : DateFormat2("EEE, d MMM")
    data object DayAndMonthDate : DateFormat2("d MMM")
    data object DayAndFullMonth : DateFormat2("d MMMM")
    data object FullDate : DateFormat2("d MMM yyyy")
    data object BackendDateFormat : DateFormat2("yyyy-MM-dd")
}

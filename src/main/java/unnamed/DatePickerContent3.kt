/*
 * Forwards a calendar month and the picker's selection state, formatter, selectable-date rule and
 * colors unchanged to Month.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun DatePickerContent3(
    scope: CalendarMonth, onDateSelectionChange: (Long?) -> Unit,
    dateMillis: Long, selectedDateMillis: Long?, dateFormatter: DateFormatter2, selectableDates: SelectableDates, colors: DatePickerColors) {

    Month(scope, onDateSelectionChange, dateMillis, selectedDateMillis, dateFormatter, selectableDates, colors)

}

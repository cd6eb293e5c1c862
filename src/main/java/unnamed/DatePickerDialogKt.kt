/*
 * Shows a date picker dialog that lets the user pick only dates inside a closed range, which by
 * default runs from 130 years ago to today. It checks the bounds and converts the initial date to
 * UTC epoch milliseconds for the picker state. It then builds a SelectableDates filter from the
 * bounds and hands everything to another DatePickerDialog overload.
 */
package unnamed

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    startBound: LocalDate = LocalDate.now().minusYears(130),
    endBound: LocalDate = LocalDate.now(),
    initialDate: LocalDate = LocalDate.now(),
    onDateSet: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // Equal bounds are allowed, which leaves exactly one selectable day.
    require(startBound.isBefore(endBound) || startBound.isEqual(endBound)) { "startBound must be before endBound" }
    require(initialDate >= startBound && initialDate <= endBound) { "initialDate must be between startBound and endBound" }

    // The picker state works in UTC milliseconds, so the date is taken at midnight UTC; reading it
    // in the local zone could shift the day.
    val initialSelectedDateMillis = initialDate.atStartOfDay().atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
    val dateProvider = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            // Converting back in UTC mirrors the conversion above, so each millisecond value maps
            // to its own calendar day; both bounds are inclusive.
            val date = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
            return date >= startBound && date <= endBound
        }

        // A year is offered if it overlaps the range at all, even only partly; the day check above
        // then rejects dates outside the bounds.
        override fun isSelectableYear(year: Int): Boolean = year in startBound.year..endBound.year
    }
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        yearRange = DatePickerDefaults.YearRange,
        selectableDates = dateProvider,
    )

    DatePickerDialog(
        null,
        datePickerState = datePickerState,
        onDateSet = onDateSet,
        onDismiss = onDismiss
    )
}

/*
 * Formats a chart axis value by rounding it to an index into timestamps and labelling that
 * timestamp. Daily and weekly use day and month, monthly uses the short month name, and the label
 * is upper-cased in the default locale.
 */
package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Custom axis value formatter that converts timestamps to readable date labels
 */
class TimeAxisFormatter(
    private val interval: AggregationType,
    private val timestamps: List<Long>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Math.round rounds halves up, so 2.5 gives 3 and -0.5 gives 0.
        val index = Math.round(value)
        val result = when (interval) {
            AggregationType.DAILY, AggregationType.WEEKLY -> {
                // Any index outside the list, such as 5 for five timestamps or -1, gives an empty
                // label.
                if (index in 0 until timestamps.size) {
                    CalendarUtils.formatToDayAndMonthOnly(timestamps[index])
                } else ""
            }
            AggregationType.MONTHLY -> {
                if (index in 0 until timestamps.size) {
                    // Uses the default locale and time zone.
                    SimpleDateFormat("MMM").format(Date(timestamps[index]))
                } else ""
            }
        }
        return result.uppercase(Locale.getDefault())
    }
}

/*
 * Formats chart axis values as day-and-month labels by reading each value as an index into the
 * timestamp list.
 */
package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter

class ChartDateAxisFormatter(private val values: List<Long>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()

        // A value of 2.7 truncates to index 2; an index outside the list gives an empty label.
        return if (index in values.indices) {
            val date = values[index]
            CalendarUtils.formatToDayAndMonthOnly(date)
        } else {
            ""
        }
    }
}

/*
 * Checks AggregationDates and the two axis formatters under a fixed German locale and Berlin time
 * zone. These are set before each test and restored after, so day boundaries, the first day of the
 * week and the date format do not depend on the machine. buildDateList produces the period starts
 * a chart is laid out on. fractionalIndexOf places a date between those indexes by how far it
 * falls through its period. TimeAxisFormatter and ChartDateAxisFormatter turn an x value back into
 * a label for the date at that index.
 */
package unnamed

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The date lists the charts are laid out on, and the labels their x axes get from them. */
class ChartAxisFormattersTest {
    private lateinit var locale: Locale
    private lateinit var zone: TimeZone

    @Before
    fun fixLocale() {
        // Saves the JVM defaults so restoreLocale can put them back for later tests in the same
        // JVM.
        locale = Locale.getDefault()
        zone = TimeZone.getDefault()
        Locale.setDefault(Locale.GERMANY)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    /**
     * Moves back by the given number of days first, then clears the time fields, so the result is
     * that day's local midnight.
     */
    private fun midnight(daysAgo: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun dailyListHoldsTheLast28MidnightsEndingToday() {
        val dates = AggregationDates.buildDateList(AggregationType.DAILY)
        assertEquals(28, dates.size)
        assertEquals(midnight().timeInMillis, dates.last())
        assertEquals(midnight(27).timeInMillis, dates.first())
    }

    @Test
    fun weeklyListHolds16MondaysEndingThisWeek() {
        val dates = AggregationDates.buildDateList(AggregationType.WEEKLY)
        assertEquals(16, dates.size)
        // Walks back one day at a time to the most recent Monday, today included.
        val thisMonday = midnight().apply { while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DAY_OF_YEAR, -1) }
        assertEquals(thisMonday.timeInMillis, dates.last())
        dates.forEach {
            val day = Calendar.getInstance().apply { timeInMillis = it }
            assertEquals(Calendar.MONDAY, day.get(Calendar.DAY_OF_WEEK))
            assertEquals(0, day.get(Calendar.HOUR_OF_DAY))
        }
    }

    @Test
    fun monthlyListHolds12FirstsOfTheMonthEndingThisMonth() {
        val dates = AggregationDates.buildDateList(AggregationType.MONTHLY)
        assertEquals(12, dates.size)
        assertEquals(midnight().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis, dates.last())
        assertEquals(midnight().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -11) }.timeInMillis, dates.first())
    }

    @Test
    fun aDateFallsBetweenTheIndexesOfItsPeriod() {
        val daily = AggregationDates.buildDateList(AggregationType.DAILY)
        val sixPm = midnight(1).apply { set(Calendar.HOUR_OF_DAY, 18) }.time
        // Yesterday is index 26 in the 28-day list, which ends with today at index 27; 18:00 is
        // 18/24 = 0.75 of the day, giving 26.75.
        assertEquals(26.75f, AggregationDates.fractionalIndexOf(sixPm, AggregationType.DAILY, daily), 1e-4f)

        val weekly = AggregationDates.buildDateList(AggregationType.WEEKLY)
        // Index 14 is the second-to-last Monday, and three days later is Thursday. The expected 14
        // + 3/7 leaves out the 9:00 hour; counting it would add 9/168, well past the tolerance.
        val thursday = Calendar.getInstance().apply { timeInMillis = weekly[14]; add(Calendar.DAY_OF_YEAR, 3); set(Calendar.HOUR_OF_DAY, 9) }.time
        assertEquals(14f + 3f / 7f, AggregationDates.fractionalIndexOf(thursday, AggregationType.WEEKLY, weekly), 1e-4f)

        val monthly = AggregationDates.buildDateList(AggregationType.MONTHLY)
        val fifteenth = Calendar.getInstance().apply { timeInMillis = monthly[11]; set(Calendar.DAY_OF_MONTH, 15) }
        // This is the 15th of the current month, index 11, and the month's length is the divisor;
        // in a 30-day month the expected index is 11 + 15/30 = 11.5.
        val days = fifteenth.getActualMaximum(Calendar.DAY_OF_MONTH)
        assertEquals(11f + 15f / days, AggregationDates.fractionalIndexOf(fifteenth.time, AggregationType.MONTHLY, monthly), 1e-4f)
    }

    @Test
    fun aDateBeforeTheListHasNoIndex() {
        val daily = AggregationDates.buildDateList(AggregationType.DAILY)
        // The oldest entry is midnight 27 days ago, so midnight 28 days ago lies one day before
        // the list and gets -1.
        assertEquals(-1f, AggregationDates.fractionalIndexOf(midnight(28).time, AggregationType.DAILY, daily))
        val weekly = AggregationDates.buildDateList(AggregationType.WEEKLY)
        // 112 days back lies before the oldest of the 16 Mondays, which is at most 111 days back
        // (15 weeks plus six days).
        assertEquals(-1f, AggregationDates.fractionalIndexOf(midnight(7 * 16).time, AggregationType.WEEKLY, weekly))
    }

    @Test
    fun timeAxisLabelsDaysAndWeeksByDateAndMonthsByName() {
        // Calendar.set keeps the current milliseconds, which do not change these day-and-month
        // labels.
        val march3 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3, 0, 0, 0) }.timeInMillis
        val april1 = Calendar.getInstance().apply { set(2026, Calendar.APRIL, 1, 0, 0, 0) }.timeInMillis
        val list = listOf(march3, april1)
        // Fractional x values round to the nearest index: 0.4 gives index 0 (3 March) and 0.6
        // gives index 1 (1 April), each printed as day and month.
        assertEquals("03.03.", TimeAxisFormatter(AggregationType.DAILY, list).getFormattedValue(0.4f))
        assertEquals("01.04.", TimeAxisFormatter(AggregationType.WEEKLY, list).getFormattedValue(0.6f))
        // The month's short name, upper-cased (German data give "APR" or "APR.").
        assertTrue(TimeAxisFormatter(AggregationType.MONTHLY, list).getFormattedValue(1f).matches(Regex("APR\\.?")))
        // Rounding past the end or before the start leaves the label empty.
        assertEquals("", TimeAxisFormatter(AggregationType.DAILY, list).getFormattedValue(1.6f))
        // 1.6 rounds to index 2, past the last entry, and -0.6 rounds to -1, before the first.
        assertEquals("", TimeAxisFormatter(AggregationType.MONTHLY, list).getFormattedValue(-0.6f))
    }

    @Test
    fun dateAxisTruncatesTheValueToAnIndex() {
        val march3 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3, 12, 0, 0) }.timeInMillis
        val formatter = ChartDateAxisFormatter(listOf(march3))
        // This formatter truncates instead: 0.9 still gives index 0, while 1 is past the one-entry
        // list and -1.2 truncates to -1, so both are empty.
        assertEquals("03.03.", formatter.getFormattedValue(0.9f))
        assertEquals("", formatter.getFormattedValue(1f))
        assertEquals("", formatter.getFormattedValue(-1.2f))
    }
}

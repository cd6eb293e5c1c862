/*
 * Builds a list of period start times in epoch milliseconds, oldest first and ending with the
 * current period, and maps a date back onto that list as a fractional index. The two functions
 * must agree on truncation for each aggregation type. fractionalIndexOf matches entries by exact
 * millisecond equality, so its list should come from buildDateList with the same type. DAILY snaps
 * to the day start, WEEKLY to the week start and MONTHLY to the month start.
 */
package unnamed

import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

/**
 * Builds fixed-size date lists and positions dates within them.
 *
 * - DAILY:   last 28 days
 * - WEEKLY:  last 16 weeks
 * - MONTHLY: last 12 months
 */
object AggregationDates {

    fun buildDateList(
        aggregationType: AggregationType,
    ): ArrayList<Long> {
        val dateList = arrayListOf<Long>()
        val countOfConf = when (aggregationType) {
            AggregationType.DAILY -> 28
            AggregationType.WEEKLY -> 16
            AggregationType.MONTHLY -> 12
        }
        // Counting i down from count - 1 puts the oldest period first. For DAILY, index 0 is 27
        // days back and index 27 is today.
        for (i in countOfConf - 1 downTo 0) {
            // A fresh Calendar each time starts from now, so every shift is measured from the
            // present and does not build on the last one.
            val calendar = Calendar.getInstance()
            dateList.add(
                when (aggregationType) {
                    AggregationType.DAILY -> {
                        calendar.add(Calendar.DAY_OF_YEAR, -i)
                        CalendarUtils.truncator.truncate(
                            Calendar.DAY_OF_MONTH,
                            calendar.time,
                        ).time
                    }

                    AggregationType.WEEKLY -> {
                        // Weeks step back in multiples of seven days before snapping to the week
                        // start. WEEKLY with i = 15 moves 105 days back.
                        calendar.add(Calendar.DAY_OF_YEAR, -7 * i)
                        CalendarUtils.startOfWeek(
                            calendar.time,
                        ).time
                    }

                    AggregationType.MONTHLY -> {
                        calendar.add(Calendar.MONTH, -i)
                        CalendarUtils.startOfMonth(calendar.time).time
                    }
                },
            )
        }
        return dateList
    }

    /**
     * Returns the fractional position of [date] within [dateList] for
     * [aggregationType].
     *
     * Returns `-1f` if the date isn't in the list.
     */
    fun fractionalIndexOf(
        date: Date,
        aggregationType: AggregationType,
        dateList: List<Long>,
    ): Float {
        return when (aggregationType) {
            AggregationType.DAILY -> {
                // The search runs from the newest index down, so it returns the highest matching
                // index. A date outside the covered periods falls through to -1f.
                for (idx in dateList.indices.reversed()) {
                    if (dateList[idx] == CalendarUtils.truncator.truncate(Calendar.DAY_OF_MONTH, date).time) {
                        val selectedCal = Date().apply {
                            time = dateList[idx]
                        }
                        // The fraction is the hour offset from the matched day start, divided by
                        // 24. A date at 18:00 matching index 27 (whose start has hour 0) gives 27
                        // + 18/24 = 27.75.
                        return (idx + ((1f / 24) * (date.hours - selectedCal.hours)))
                    }
                }
                -1f
            }

            AggregationType.WEEKLY -> {
                for (idx in dateList.indices.reversed()) {
                    if (dateList[idx] == CalendarUtils.startOfWeek(date).time) {
                        val selectedStartWeekCal = Date().apply {
                            time = dateList[idx]
                        }
                        // Whole local calendar days from the week start to the date, divided by 7.
                        // Three days into the week at index 15 gives 15 + 3/7 ≈ 15.43.
                        return idx + (
                            (1f / 7) * ChronoUnit.DAYS.between(
                                selectedStartWeekCal
                                    .toInstant()
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDate(),
                                date
                                    .toInstant()
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDate(),
                            )
                            )
                    }
                }
                -1f
            }

            AggregationType.MONTHLY -> {
                for (idx in dateList.indices.reversed()) {
                    if (dateList[idx] == CalendarUtils.startOfMonth(
                            date,
                        ).time
                    ) {
                        // Day of month divided by the month's actual length. The 15th of a 30-day
                        // month at index 11 gives 11 + 15/30 = 11.5.
                        return idx + ((1.toFloat() / Calendar.getInstance().apply {
                            time = date
                        }.getActualMaximum(Calendar.DAY_OF_MONTH)) *
                            Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH))
                    }
                }
                -1f
            }
        }
    }
}

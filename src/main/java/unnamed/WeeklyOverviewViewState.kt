/*
 * Immutable state that defaults to a Monday-start week with no weekly entries.
 */
package unnamed

import java.time.DayOfWeek

data class WeeklyOverviewViewState(
    val startDayOfTheWeek: DayOfWeek = DayOfWeek.MONDAY,
    val weeklyData: WeeklyData = WeeklyData(emptyList())
)

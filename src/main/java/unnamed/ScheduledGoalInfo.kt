/*
 * Data class for one scheduled goal, where daysLeft may be null and activeDays keeps its list
 * order.
 */
package unnamed

import java.time.DayOfWeek

data class ScheduledGoalInfo(
    val scheduledGoalId: Long,
    val daysLeft: Int?,
    val activeDays: List<DayOfWeek>,
    val isCompleted: Boolean
)

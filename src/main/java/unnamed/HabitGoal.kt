/*
 * Pairs a goal with its optional schedule information, absent by default.
 */
package unnamed

data class HabitGoal(val goal: GoalData, val scheduledGoalInfo: ScheduledGoalInfo? = null)

/*
 * Immutable request data for a scheduled goal, with active days and reminders held as strings.
 */
package unnamed

data class CreateScheduledGoal(
    val goalId: Int,
    val customTitle: String?,
    val target: Int,
    val activeDays: List<String>,
    val reminders: List<String>
)

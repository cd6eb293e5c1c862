/*
 * Pairs a schedule id and goal title with current progress against a target.
 */
package unnamed

data class GenericMultiGoalData(
    val scheduleId: Long,
    val goalTitle: String,
    val currentProgress: Int,
    val target: Int,
)

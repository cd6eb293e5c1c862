package unnamed

/**
 * Statistics shown when reviewing a goal.
 *
 * @param title title of the goal
 * @param completedProgress completed progress of the goal
 * @param target represent the target of the goal
 * @param progressUnit indicate the unit of progress completion
 */

data class GoalReviewStats(
    val title: String = "",
    val completedProgress: String = "",
    val target: String? = null,
    val progressUnit: String = ""
)

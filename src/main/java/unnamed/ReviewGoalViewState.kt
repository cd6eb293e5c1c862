/*
 * Immutable state for a goal review screen; ReviewGoalViewState() gives a blank state with delete,
 * adjust and repeat enabled, no confirmation dialog, no daily average and no completed level.
 */
package unnamed

data class ReviewGoalViewState(
    val id: Long = 0L,
    val goalIconUrl: String = "",
    val goalActiveDateRange: String = "",
    val goalTitle: String = "",
    val goalCompletion: GoalReviewStats = GoalReviewStats(),
    val dailyAverage: GoalReviewStats? = null,
    val weeklyProgress: WeeklyProgress = WeeklyProgress(),
    val enableDeleteButton: Boolean = true,
    val enableAdjustButton: Boolean = true,
    val enableRepeatButton: Boolean = true,
    val showDeleteGoalConfirmationDialog: Boolean = false,
    val completedGoalLevel: CompletedGoalLevel? = null
)

/*
 * Holds the texts of one goal review; toString prints the name GoalReviewStats, not the class
 * name.
 */
package unnamed

data class GoalReviewStats2(
    val title: String,
    val completedProgress: String,
    val target: String?,
    val progressUnit: String,
) {
    override fun toString(): String =
        "GoalReviewStats(title=$title, completedProgress=$completedProgress, target=$target, progressUnit=$progressUnit)"
}

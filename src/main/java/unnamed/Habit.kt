/*
 * Holds a habit's identifier, display text, icon URL and goal counts.
 */
package unnamed

data class Habit(
    val id: Int,
    val iconUrl: String,
    val title: String,
    val subTitle: String,
    val activeGoals: Int,
    val completedGoals: Int,
)

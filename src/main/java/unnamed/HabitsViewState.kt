/*
 * Habits screen state; defaults: no habits, zero goals, chips shown.
 */
package unnamed

data class HabitsViewState(
    val habits: List<Habit> = emptyList(),
    val activeGoals: Int = 0,
    val showChips: Boolean = true
)

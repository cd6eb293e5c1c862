/*
 * Holds one date's goal status and whether it belongs to an ongoing streak.
 */
package unnamed

import java.time.LocalDate

data class Day(
    val state: GoalStatus,
    val ongoingStreak: Boolean,
    val date: LocalDate
)

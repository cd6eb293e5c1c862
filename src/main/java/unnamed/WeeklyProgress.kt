/*
 * Per-date completions over a range defaulting from 14 days ago to today.
 */
package unnamed

import java.time.LocalDate

data class WeeklyProgress(
    val startDate: LocalDate = LocalDate.now().minusDays(14),
    val endDate: LocalDate = LocalDate.now(),
    val completedDays: Map<LocalDate, DayCompletion> = emptyMap(),
)

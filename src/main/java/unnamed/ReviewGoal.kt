package unnamed

import java.time.LocalDate

/**
 * UI model containing information about a goal, in the context of a time duration.
 *
 * @param id The identifier of the goal.
 * @param validFrom The start date of the time window this data is relevant for.
 * @param validTo The end date of the time window this data is relevant for.
 * @param dateRange The textual title of the time window this data is relevant for.
 * @param iconUrl The URL of an icon associated with the goal.
 * @param goalTitle The title of the goal.
 * @param goalCompletion The completion of the goal.
 * @param dailyAverage The daily average, if any.
 * @param level The level of the goal, if any.
 * @param completionStatus A map indicating the completion status of the goal, for a given date.
 */
data class ReviewGoal(
    val id: Long,
    val iconUrl: String,
    val validFrom: LocalDate,
    val validTo: LocalDate,
    val dateRange: String,
    val goalTitle: String,
    val goalCompletion: GoalReviewStats2,
    val dailyAverage: GoalReviewStats2?,
    val completionStatus: Map<LocalDate, GoalDayStatus>,
    val level: SizeProvider?
)

/*
 * Turns a completed goal into a review model. It derives the last included day and the week count,
 * formats the period text, and builds a completion stat, an optional daily-average stat, a per-day
 * result map and a level badge. Goals that are skipped, or that lack validTo or completion, are
 * rejected by throwing.
 */
package unnamed

import android.content.Context
import com.garvavia.diga.R
import java.time.temporal.ChronoUnit

class ScheduledGoalMapper(
    private val context: Context,
    private val clock: DateTimeHelper,
    private val numberFormatter: ValueFormatter2,
) {

    fun mapGoal(goal: GoalDetails): ReviewGoal {
        // Skipped goals throw the shared sentinel exception and are not mapped; a null isSkipped
        // counts as not skipped.
        if (goal.isSkipped == true) throw SentinelException.sentinel

        val id = goal.id
        val type = goal.type
        // validTo is treated as exclusive: the last day shown is the day before it.
        val endDate = goal.validTo?.minusDays(1L)
            ?: throw IllegalArgumentException("validTo is null in a completed goal. ID: $id, goal: $type")
        val communication: GoalCompletion = goal.completion
            ?: throw IllegalArgumentException("completion is null in a completed goal. ID: $id, goal: $type")

        val range = goal.startDate
        // Whole weeks are counted up to validTo: 14 days between the start and validTo gives 2,
        // while 13 days gives 1.
        val weeks = ChronoUnit.WEEKS.between(range, endDate.plusDays(1L))
        val dateRange = clock.formatRange(range, endDate)
        // Format arguments in order are the formatted start, the formatted end and the week count,
        // so the string resource must take all three.
        val numberOfWeeks = String.format(
            context.getString(R.string.review_goal_number_of_weeks),
            dateRange.start,
            dateRange.end,
            weeks,
        )

        val completion = ReviewStat(
            context.getString(R.string.review_goal_goal_completion),
            communication.percentage.toString(),
            null,
            "%",
        )
        // Without a daily average the metric is null; otherwise it shows the formatted average
        // against the formatted target, in the type's unit.
        val metric = communication.dailyAverage?.let { average ->
            ReviewStat(
                context.getString(R.string.review_goal_daily_average),
                numberFormatter.format(average.value),
                "/ " + numberFormatter.format(goal.target.value),
                type.unit,
            )
        }
        // The map is keyed by date, so if a date repeats, only the last day's result is kept.
        val days = goal.days.associate { day ->
            day.date to when (day.status) {
                Completion.COMPLETED -> DayResult.Completed
                Completion.NOT_COMPLETED -> DayResult.Incomplete
            }
        }
        // NOT_SET gives no badge.
        val badge: GoalBadge? = when (communication.level) {
            Level.STARTER -> StarterBadge()
            Level.LEARNER -> LearnerBadge()
            Level.EXPERT -> ExpertBadge()
            Level.NOT_SET -> null
        }

        return ReviewGoal(
            goal.id,
            type.title,
            range,
            endDate,
            numberOfWeeks,
            type.description,
            completion,
            metric,
            days,
            badge,
        )
    }
}

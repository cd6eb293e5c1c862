/*
 * Builds the property map for a goal review event in insertion order. It always holds the goal
 * name, and adds every other key only when its source is non-null.
 */
package unnamed

import java.time.temporal.ChronoUnit

class ReviewAnalyticsTracker(
    val analytics: EventLogger2,
    private val clock: DateTimeHelper
) {
    fun buildReviewAnalytics(
        goal: GoalDetails,
        reviewRoute: String?
    ): LinkedHashMap<String, Any?> {
        return linkedMapOf<String, Any?>().apply {
            this["goal_name"] = goal.info.name.toString()
            goal.progressSummary?.let {
                this["completion_rate"] = it.completionRate
            }
            reviewRoute?.let {
                this["review_route"] = it
            }
            goal.startDate?.let {
                // This counts whole days from the start date to today as given by the clock. A
                // goal started three days ago gives 3.
                this["how_long_in_review"] = ChronoUnit.DAYS.between(it, clock.today())
            }
        }
    }
}

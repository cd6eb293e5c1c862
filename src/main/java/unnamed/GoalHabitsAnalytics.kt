/*
 * Logs the "Open goal habits screen" event. access_route is always present, and each goal count is
 * added only when it is not null.
 */
package unnamed

class GoalHabitsAnalytics(
    val analytics: EventLogger2
) {
    fun logGoalHabitsOpened(totalActiveGoals: Int?, totalReviewableGoals: Int?, accessRoute: String) {
        val properties = mutableMapOf<String, Any>()
        totalActiveGoals?.let { properties["total_active_goals"] = it }
        totalReviewableGoals?.let { properties["total_reviewable_goals"] = it }
        properties["access_route"] = accessRoute

        analytics.logWithDefaults("Open goal habits screen", properties)
    }
}

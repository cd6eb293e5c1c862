/*
 * Holds an EventLogger2 and provides a JvmStatic route lookup, so Java can call it without going
 * through Companion.
 */
package unnamed

import com.garvavia.common.meal.MealLogEntryRoute

/**
 * Maps a meal log entry route to its analytics name.
 */
class MealLogAnalytics(
    val analytics: EventLogger2,
) {
  companion object {
    @JvmStatic
    fun routeToAnalyticsName(route: MealLogEntryRoute): String? {
      // Any route not listed returns null, so callers must handle a missing label. Labels are
      // returned exactly as written, some with underscores and some with spaces.
      return when (route) {
        MealLogEntryRoute.BottomBarPlusMenu -> "plus_button"
        MealLogEntryRoute.HomeGoal -> "home_goal_cell"
        MealLogEntryRoute.Compass -> "compass"
        MealLogEntryRoute.Notification -> "notification"
        MealLogEntryRoute.Deeplink -> "deep link"
        MealLogEntryRoute.DietTrends -> "diet trends"
        else -> null
      }
    }
  }
}

/*
 * Goal settings fields, each paired with the fixed string reported for it in tracking.
 */
package unnamed

enum class GoalTrackingField(val trackingName: String) {
    GoalDescription(trackingName = "goal_details"),
    CustomGoalDescription(trackingName = "goal_custom_title"),
    CustomGoal(trackingName = "goal_value"),
    GoalActiveDays(trackingName = "goal_days"),
    GoalReminders(trackingName = "goal_reminders")
}

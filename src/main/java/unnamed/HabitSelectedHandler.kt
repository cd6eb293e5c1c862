/*
 * Runs when a Habit is picked. It logs the id and the two goal counts, then sends one navigation
 * event on the view model's channel.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType

internal class HabitSelectedHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Sz0(arity, receiver, owner, name, signature, flags), Function1<Habit, Unit> {
  override fun invoke(p0: Habit) {
    // The receiver must be a StateHolder2, or the cast throws.
    val viewModel = d_3 as StateHolder2
    val analytics = viewModel.analytics
    val params = mapOf(
        Pair(
          "habit_selected",
          p0.id.toString()
        ),
        Pair("habit_reviewable_goals", p0.completedGoals),
        Pair("habit_active_goals", p0.activeGoals)
    )
    EventLogger.Defaults.logWithDefaults(analytics.tracker, "Select a goal setting habit", params, 4)
    val channel = viewModel.channel
    // Only habit 6 with no goals goes the Personalised route. For example, id 6 with 0 active and
    // 0 completed sends AnalyticsEvents, while 1 active sends NavigateToCreateGoal.
    if (p0.id == 6 && p0.activeGoals + p0.completedGoals == 0) {
      channel.j(HabitNavigation.AnalyticsEvents(p0.id, MeasurementType.Personalised))
    } else {
      channel.j(HabitNavigation.NavigateToCreateGoal(p0.id, p0.title))
    }
  }
}

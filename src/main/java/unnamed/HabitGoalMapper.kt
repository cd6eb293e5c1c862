/*
 * Turns a HabitGoal into one of three list items according to its scheduled info. Without a
 * schedule it gives NotActiveItem, a completed schedule gives CompletedItem with a fixed review
 * subtitle from resources, and any other schedule gives ActiveItem. The Context supplies every
 * resource string.
 */
package unnamed

import android.content.Context
import com.garvavia.diga.R

class HabitGoalMapper(
    @JvmField val context: Context
) {

    fun mapHabitGoal(habitGoal: HabitGoal): HabitGoalItem {
        val scheduledGoalInfo = habitGoal.scheduledGoalInfo
        return if (scheduledGoalInfo == null) {
            NotActiveItem(
                goalId = habitGoal.goal.id,
                iconUrl = habitGoal.goal.iconUrl,
                title = habitGoal.goal.alternativeTitle,
                description = habitGoal.goal.subTitle,
                measurementType = habitGoal.goal.measurementType.toString()
            )
        } else if (scheduledGoalInfo.isCompleted) {
            // Description comes from resources, not from the goal; the measurement type is not
            // carried.
            CompletedItem(
                iconUrl = habitGoal.goal.iconUrl,
                title = habitGoal.goal.alternativeTitle,
                description = context.getString(R.string.goal_review_subtitle),
                goalId = habitGoal.goal.id,
                scheduleId = scheduledGoalInfo.scheduledGoalId
            )
        } else {
            // Active day labels come from DayOfWeekLabel bound to this mapper, joined with ", ".
            // remainingDays stays null when daysLeft is null; otherwise daysLeft is formatted into
            // the days-to-go string, e.g. 3 fills that template with 3.
            ActiveItem(
                iconUrl = habitGoal.goal.iconUrl,
                title = habitGoal.goal.alternativeTitle,
                description = scheduledGoalInfo.activeDays.joinToString(
                    ", ",
                    transform = DayOfWeekLabel(0, this)
                ),
                measurementType = habitGoal.goal.measurementType.toString(),
                remainingDays = scheduledGoalInfo.daysLeft?.let { daysLeft ->
                    String.format(context.getString(R.string.goal_setting_home_days_to_go), daysLeft)
                },
                goalId = habitGoal.goal.id,
                scheduleId = scheduledGoalInfo.scheduledGoalId
            )
        }
    }
}

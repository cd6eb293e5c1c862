package unnamed

import android.content.Context
import com.garvavia.diga.R

class HabitGoalMapper(
    @JvmField val context: Context
) {

    /**
     * No schedule yields a not-active item. A completed schedule gives a completed item, and
     * anything else is active.
     */
    fun mapHabitGoal(habitGoal: HabitGoal): HabitGoalItem {
        val scheduledGoalInfo = habitGoal.scheduledGoalInfo
        return if (scheduledGoalInfo == null) {
            NotActiveItem(
                goalTemplateId = habitGoal.goal.id,
                backgroundImageUrl = habitGoal.goal.iconUrl,
                displayText = habitGoal.goal.alternativeTitle,
                measurementUnit = habitGoal.goal.subTitle,
                measurementType = habitGoal.goal.measurementType.toString()
            )
        } else if (scheduledGoalInfo.isCompleted) {
            // Completed items carry a fixed localized subtitle and no measurement type.
            CompletedItem(
                backgroundImageUrl = habitGoal.goal.iconUrl,
                displayText = habitGoal.goal.alternativeTitle,
                completedText = context.getString(R.string.goal_review_subtitle),
                goalTemplateId = habitGoal.goal.id,
                recurringEventId = scheduledGoalInfo.scheduledGoalId
            )
        } else {
            // Active days are joined with ", ". daysToGo stays null when daysLeft is null;
            // otherwise the count is formatted into the localized template.
            ActiveItem(
                backgroundImageUrl = habitGoal.goal.iconUrl,
                displayText = habitGoal.goal.alternativeTitle,
                daysActive = CollectionJoins.joinWith(
                    scheduledGoalInfo.activeDays,
                    ", ",
                    null,
                    null,
                    DayOfWeekLabel(0, this),
                    30
                ),
                measurementType = habitGoal.goal.measurementType.toString(),
                daysToGo = scheduledGoalInfo.daysLeft?.let { daysLeft ->
                    String.format(context.getString(R.string.goal_setting_home_days_to_go), daysLeft)
                },
                goalTemplateId = habitGoal.goal.id,
                recurringEventId = scheduledGoalInfo.scheduledGoalId
            )
        }
    }
}

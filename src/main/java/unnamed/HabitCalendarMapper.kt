/*
 * Turns daily task responses into one Habit per locally stored habit, in habit order. Each Habit
 * gets a count of matching tasks done today and a count over the surrounding days. Tasks of type
 * 13 or 38 count only when the SAXENDA or GLP1_TRACKING feature, respectively, is enabled.
 */
package unnamed

import android.content.Context

import com.garvavia.habits.model.response.TaskResponse
import com.garvavia.habits.model.response.TasksResponse

import java.time.LocalDate

class HabitCalendarMapper(
    val context: Context,
    val localHabitsData: LocalHabitsData,
    val chatActions: ChatActions,
    val featureFlags: FeaturesConfigRepository
) : MeasurementTransformer {
    override fun buildHabitItems(scope: TransformScope, input: Any?): Any? {
        val tasksData = input as List<TasksResponse>
        val habitDataList = localHabitsData.habits
        // Both bounds are exclusive: if today is the 10th, startDate is the 2nd and endDate the
        // 17th, so days 3 to 16 pass the filter.
        val startDate = LocalDate.now().minusDays(8)
        val endDate = LocalDate.now().plusDays(7)
        // LocalDate.parse needs ISO yyyy-MM-dd text, and any other day value throws
        // DateTimeParseException.
        val filteredTasksData = tasksData.filter { data ->
            val currentDate = LocalDate.parse(data.day)
            currentDate.isAfter(startDate) && currentDate.isBefore(endDate)
        }
        val tasksDataToday = tasksData.firstOrNull { data ->
            data.day == LocalDate.now().toString()
        }

        return habitDataList.map { habit ->
            val todayTasks = tasksDataToday?.completedTasks
            // Titles fall back to their key when no string resource matches. value counts today's
            // matching tasks, or 0 when today has no entry. valueWeek keeps the first task of each
            // type in the window, drops any that equals one of today's tasks, then counts those
            // whose type is in habit.taskTypes.
            Habit(
                habitId = habit.id,
                imageId = chatActions.getRecord().imagePrefix + habit.imageName,
                titleString = ContextUtils.getStringOrNull(context, habit.titleKey) ?: habit.titleKey,
                motivatingString = ContextUtils.getStringOrNull(context, habit.motivationKey) ?: habit.motivationKey,
                value = tasksDataToday?.completedTasks?.filter { completedTask ->
                    (completedTask.taskType != 13 || featureFlags.hasFeature("SAXENDA"))
                            && (completedTask.taskType != 38 || featureFlags.hasFeature("GLP1_TRACKING"))
                }?.count { completedTask ->
                    completedTask.taskType in habit.taskTypes
                } ?: 0,
                valueWeek = filteredTasksData.asSequence().flatMap { tasksData ->
                    tasksData.completedTasks ?: emptyList()    }
                    .filter { completedTask -> completedTask != null }
                    .filterIsInstance<TaskResponse>()
                    .filterNot { completedTask ->
                        (completedTask.taskType == 13 && !featureFlags.hasFeature("SAXENDA"))
                                || (completedTask.taskType == 38 && !featureFlags.hasFeature("GLP1_TRACKING"))
                    }
                    .distinctBy { completedTask -> completedTask.taskType }
                    .filter { completedTask -> todayTasks == null || completedTask !in todayTasks }
                    .count { completedTask ->
                        completedTask.taskType in habit.taskTypes
                    }
            )
        }
    }
}

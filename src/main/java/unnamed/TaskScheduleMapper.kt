/*
 * Builds one goal's detail view from raw task responses, a reminder and the locally bundled goal
 * definitions. buildSchedule filters active and completed task entries by schedule id, picks one
 * entry to identify the goal, copies translated goal texts, then derives dates, target, reminder
 * days, status, progress summary and per-day records. It throws when no entry or no matching goal
 * exists.
 */
package unnamed

import android.content.Context
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.response.TaskReminderResponse
import com.garvavia.goals.model.tasks.response.TaskResponse
import com.garvavia.goals.model.tasks.response.TasksResponse
import java.time.DayOfWeek
import java.time.LocalDate

class TaskScheduleMapper(
    val context: Context,
    val goals: List<LocalGoalData>,
    val logger: TimberLogger,
    val resolver: GoalLabelFormatter,
) : GoalsSource {

    /**
     * Returns the key itself when getStringOrNull yields null, so untranslated labels still show
     * text.
     */
    fun translate(value: String): String = context.getStringOrNull(value) ?: value

    override suspend fun buildSchedule(
        input: Triple<Long, List<TasksResponse>, TaskReminderResponse?>
    ): GoalDetails {
        val scheduleId = input.first
        val taskResponses = input.second
        val reminderResponse = input.third

        // Null task lists are skipped; the result may be empty.
        val taskDaily: List<TaskResponse> = taskResponses.mapNotNull { it.tasks }.flatten().filter { it.scheduleId == scheduleId }
        val completedDaily: List<TaskResponse> = taskResponses.mapNotNull { it.completedTasks }.flatten().filter { it.scheduleId == scheduleId }

        logger.logInfo("Tasks loaded for schedule: $scheduleId. Active: ${taskDaily.size}, Completed: ${completedDaily.size}")


        // A completed entry is preferred as the source of goal id, title, dates and target.
        // history is true only when no completed entry exists, and it controls status and progress
        // below.
        val task = completedDaily.firstOrNull() ?: taskDaily.firstOrNull()
        val history = completedDaily.isEmpty()

        if (task != null) {
            // Throws when the entry's blueprintId has no matching local goal.
            val goal = goals.find { it.id == task.blueprintId }
                ?: throw IllegalArgumentException("Goal Details for the given goalId must exist in the local goals.json")

            val mT = MeasurementType.fromName(goal.measurementType)
            val units = translate(goal.progressUnit)
            val source = resolver.goalSource(goal)

            val custom = task.title
            // A task title, when present, overrides both the title and the alternative title.
            val title = custom ?: translate(goal.title)

            val altTitle = custom ?: translate(goal.alternativeTitle)
            val subTitle = translate(goal.subtitle)
            val header = translate(goal.detailHeader)
            val detTitle = translate(goal.detailTitle)
            val desc = translate(goal.detailBody)

            val details = GoalDetails2(
                goalId = goal.id,
                measurementType = mT,
                unit = units,
                source = source,
                title = title,
                alternativeTitle = altTitle,
                subtitle = subTitle,
                detailHeader = header,
                detailTitle = detTitle,
                detailBody = desc,
                canExpire = goal.canExpire
            )

            val scale = MeasurementScale.scale(mT)

            // Example: goal 120 with a scale of 60 gives a display target of 2.0; with no scale
            // the raw goal is used.
            val displayTarget = scale?.let { task.goal / it.toDouble() } ?: task.goal.toDouble()
            // The average is hidden only for Custom goals whose target is 1 or less.
            val showAverage = mT != MeasurementType.Custom || task.goal > 1

            val startDay = LocalDate.parse(task.validFrom)
            // An end day exists only for expiring goals with validTo set, and lies one day after
            // validTo.
            val endDay = (task.validTo
                .takeIf { goal.canExpire && it != null }
                ?.let(LocalDate::parse)
                ?.plusDays(1))

            val target = RawDisplayValue(task.goal.toDouble(), displayTarget)

            // Day names must match DayOfWeek constants exactly, or valueOf throws.
            val days = reminderResponse?.activeDays
                ?.map(DayOfWeek::valueOf)
                .orEmpty()

            val remindTimes = reminderResponse?.reminders.orEmpty()

            // No completed entries gives ONGOING; any completed entry gives COMPLETED.
            val status = if (history) GoalStatus.ONGOING else GoalStatus.COMPLETED

            // Progress is built only when no completed entries exist; otherwise it stays null.
            val progress = details.measurementType.takeIf { !history }?.let { type ->
                val actualPercentage = when {
                    taskDaily.isEmpty() -> 0
                    else -> {
                        // Each day counts as a success when its completion reaches its own goal;
                        // successes and the total go to percentageOf and the result is truncated
                        // to Int.
                        val successes = taskDaily.count { it.completion >= it.goal }
                        val totalCount = taskDaily.size
                        when {
                            totalCount == 0 -> 0
                            successes > totalCount -> 100
                            else -> AppUtils2.percentageOf(successes.toDouble(), totalCount.toDouble()).toInt()
                        }
                    }
                }

                val level = actualPercentage.getExperienceLevel()

                val avg = when {
                    !showAverage -> null
                    taskDaily.isEmpty() -> RawDisplayValue(0.0, 0.0)
                    else -> {
                        // Example: completions 2 and 4 give an average of 3.0; with a scale of 2
                        // the display average is 1.5.
                        val total = taskDaily.sumOf { it.completion.toLong() }.toDouble()
                        val div = taskDaily.size.toDouble()
                        val average = total / div
                        val displayAverage = MeasurementScale.scale(type)?.toDouble()?.let { factor ->
                            taskDaily.sumOf { it.completion / factor } / div
                        } ?: average
                        RawDisplayValue(average, displayAverage)
                    }
                }
                // Empty here, because this branch runs only when there are no completed entries.
                val completedDays = completedDaily.map { LocalDate.parse(it.day) }
                ProgressSummary(level, actualPercentage, avg, completedDays)
            }

            val records = taskDaily.map {
                val d = MeasurementScale.scale(details.measurementType)?.let { s -> it.completion / s.toDouble() } ?: it.completion.toDouble()
                val day = LocalDate.parse(it.day)
                val value = RawDisplayValue(it.completion.toDouble(), d)
                // Every day is judged against the chosen entry's goal, not against that day's own
                // goal.
                val status2 = if (it.completion >= task.goal) CompletionState2.COMPLETED else CompletionState2.NOT_COMPLETED

                DayEntry(day, value, status2)
            }

            return GoalDetails(
                task.scheduleId,
                details,
                startDay,
                endDay,
                target,
                days,
                remindTimes,
                status,
                progress,
                records,
                task.isReviewed)
        } else throw IllegalArgumentException("No task present for the given scheduleId")
    }
}

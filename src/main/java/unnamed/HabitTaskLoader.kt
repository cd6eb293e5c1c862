/*
 * Turns the backend's per-day task lists for one habit into sorted HabitGoal items. invoke keeps
 * days before a week from now and tasks inside their validity window, and adds today's completed
 * tasks. For each goal id of the habit, it builds one item per distinct schedule, with completion,
 * reminder weekdays and days left. createHabitItem builds each goal from the goals templates,
 * preferring Android string resources over raw text.
 */
package unnamed

import android.content.Context
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.goals.model.tasks.response.TaskReminderResponse
import com.garvavia.goals.model.tasks.response.TaskResponse
import com.garvavia.goals.model.tasks.response.TasksResponse
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class HabitTaskLoader(
    private val context: Context,
    private val habits: List<LocalHabitData>,
    private val goals: List<LocalGoalData>,
    private val comparator: Comparator<in HabitGoal>,
    private val featuresRepository: FeaturesConfigRepository,
    private val logger: TimberLogger,
    private val goalLabelFormatter: GoalLabelFormatter,
) : GoalsSource<Triple<Long, List<TasksResponse>, List<TaskReminderResponse>?>, List<HabitGoal>> {

    override suspend fun invoke(input: Triple<Long, List<TasksResponse>, List<TaskReminderResponse>?>): List<HabitGoal> {
        val (habitId, days, reminders) = input

        // Days are kept when strictly before today plus seven, so with today the 10th, the 16th
        // stays and the 17th is dropped; past days are all kept.
        val futureDate = LocalDate.now().plusDays(7)

        val filteredByDate =
            days.filter { LocalDate.parse(it.day).isBefore(futureDate) }

        // validTo is inclusive, so a task ending today survives and one ending yesterday is
        // dropped, as is one whose validFrom is still ahead; a null validTo never expires.
        val tasksResponse: kotlin.collections.List<TaskResponse> =
            filteredByDate.mapNotNull { it.tasks }.flatten()
                .filterNot {
                    // Drops tasks that have already expired or are not active yet
                    val validTo = it.validTo
                    (validTo != null && LocalDate.now().isAfter(LocalDate.parse(validTo)))
                            || LocalDate.now().isBefore(LocalDate.parse(it.validFrom))
                }

        // there should always be only one date that matches LocalDate.now(), not verifying the list size
        val completed: List<TaskResponse> =
            days.find { LocalDate.parse(it.day) == LocalDate.now() }?.completedTasks
                ?: emptyList()

        // User may have multiple instances of the same task, tasks received from backend response might already have duplicates
        val tasks = (tasksResponse + completed)

        logger.logInfo("Tasks received: active: ${tasksResponse.size}, completed: ${completed.size}")

        val items = mutableListOf<HabitGoal>()

        // An unknown habitId leaves items empty. Goal 13 needs the SAXENDA feature and goal 38
        // needs GLP1_TRACKING; without them those goals are skipped.
        habits.firstOrNull { it -> it.id == habitId.toInt() }?.goalsIds?.filterNot {
            (it == 13 && !featuresRepository.hasFeature("SAXENDA"))
                    || (it == 38 && !featuresRepository.hasFeature("GLP1_TRACKING"))
        }?.forEach {
            val filterByIds = tasks.filter { task -> task.blueprintId == it }

            // distinctBy keeps the first task per scheduleId, and active tasks come before
            // completed ones in tasks, so the active copy is the one mapped.
            val scheduledTasks = filterByIds.distinctBy { task -> task.scheduleId }

            val mappedItems = scheduledTasks.map { task ->
                val habitItem = createHabitItem(it, title = task.title)
                // A schedule counts as completed when it also appears in today's completedTasks;
                // reminder day names go through DayOfWeek.valueOf, which throws on anything but an
                // exact constant such as MONDAY.
                HabitGoal(
                    goal = habitItem,
                    scheduledGoalInfo = ScheduledGoalInfo(
                        scheduledGoalId = task.scheduleId,
                        isCompleted = completed
                            .firstOrNull { task.scheduleId == it.scheduleId } != null,
                        activeDays = reminders
                            ?.firstOrNull { reminder ->
                                reminder.scheduleId == task.scheduleId
                            }?.let { reminder ->
                                reminder.activeDays.map { day -> DayOfWeek.valueOf(day) }
                            }
                            ?: emptyList(),
                        daysLeft = if (habitItem.canExpire) {
                            // Only active tasks supply validTo, so a schedule found only among
                            // completed tasks gets null. The end day counts in full: validTo today
                            // gives 1, and tomorrow gives 2.
                            tasksResponse.firstOrNull { activeTask ->
                                activeTask.scheduleId == task.scheduleId
                            }?.validTo?.let {
                                ChronoUnit.DAYS.between(
                                    LocalDate.now(),
                                    LocalDate.parse(it).plusDays(1)
                                ).toInt()
                            }
                        } else {
                            null
                        }
                    )
                )
            }
            items.addAll(mappedItems)

            // A goal with no schedules still appears, as a template item without
            // scheduledGoalInfo.
            if (scheduledTasks.isEmpty()) {
                items.add(HabitGoal(goal = createHabitItem(it)))
            }

            // Habit 6 with at least one schedule also gets an extra Personalised item for that
            // goal.
            if (scheduledTasks.isNotEmpty() && habitId == 6L) {
                items.add(
                    HabitGoal(
                        goal = createHabitItem(
                            res = it,
                            mType = MeasurementType.Personalised
                        )
                    )
                )
            }
        }

        logger.logInfo("Final habits: ${items.map { "${it.goal.title}: [Completed:${it.scheduledGoalInfo?.isCompleted}]" }}")

        items.sortWith(comparator)

        return items
    }

    /** The goal template [id] of goals.json as the goal screens show it, or null where there is none. */
    fun goalById(id: Int): GoalData? = goals.firstOrNull { it.id == id }?.let { createHabitItem(it.id) }

    private fun createHabitItem(
        res: Int,
        title: String? = null,
        mType: MeasurementType? = null,
    ): GoalData {
        // Precondition: res must be an id in goals, since first throws NoSuchElementException
        // otherwise.
        val it = this.goals.first { habit -> habit.id == res }

        var measurementType = mType

        // A given mType wins over the template's measurementType.
        if (measurementType == null) {
            measurementType = MeasurementType.fromName(it.measurementType)
        }

        // A passed title overrides both title and alternativeTitle; otherwise each text field uses
        // its resource string when getStringOrNull finds one, else the raw value.
        return GoalData(
            id = it.id,
            measurementType = measurementType,
            progressUnit = context.getStringOrNull(it.progressUnit)
                ?: it.progressUnit,
            iconUrl = goalLabelFormatter.format(it) as String,
            title = title ?: context.getStringOrNull(it.title)
            ?: it.title,
            alternativeTitle = title ?: context.getStringOrNull(it.alternativeTitle)
            ?: it.alternativeTitle,
            subTitle = context.getStringOrNull(it.subtitle)
                ?: it.subtitle,
            canExpire = it.canExpire
        )
    }

}

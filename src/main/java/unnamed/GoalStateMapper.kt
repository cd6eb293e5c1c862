/*
 * Turns task responses into a goals state. Tasks from all responses are flattened, filtered by
 * feature flags and grouped by schedule id, and each group becomes one goal card built from its
 * first task's blueprint. Ongoing groups get a per-day completion list. Completed groups get a
 * summary computed from the ongoing tasks that share their schedule id. Groups whose blueprint is
 * not found are dropped, and both lists are sorted with the same comparator.
 */
package unnamed

import android.content.Context
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.response.TaskResponse
import com.garvavia.goals.model.tasks.response.TasksResponse
import java.time.LocalDate

// Maps [TasksResponse] API objects to the active and completed goals of a [GoalsState].
class GoalStateMapper(
    val context:         Context,
    val goalBlueprint:   List<LocalGoalData>,
    val featureManager:  FeaturesConfigRepository,
    val logger:          TimberLogger,
    val goalPeriodFormatter: GoalLabelFormatter,
) : GoalsSource {

    /**
     * Returns null when no blueprint has this task's blueprintId. Text fields use the localized
     * value whenever localizeOrNull returns one, otherwise the raw blueprint string.
     */
    fun TaskResponse.toGoalUiModel(): GoalData? {
        val blueprint  = goalBlueprint.firstOrNull { it.id == blueprintId }    ?: return null
        val type       = MeasurementType.fromName(blueprint.measurementType)
        val measureUnit = context.localizeOrNull(blueprint.progressUnit) ?: blueprint.progressUnit
        val period     = goalPeriodFormatter.format(blueprint) as String
        // A title sent with the response takes the place of both the title and the alternative title.
        val title      = this.title ?: (context.localizeOrNull(blueprint.title) ?: blueprint.title)
        val altTitle   = this.title ?: (context.localizeOrNull(blueprint.alternativeTitle) ?: blueprint.alternativeTitle)
        val subtitle   = context.localizeOrNull(blueprint.subtitle) ?: blueprint.subtitle
        return GoalData(blueprint.id, type, measureUnit, period, title, altTitle, subtitle, blueprint.canExpire)
    }


    override  suspend fun buildGoalsState(tasksResponses: List<TasksResponse>): GoalsState {

        // Tasks of blueprints 13 and 38 are only kept while their feature is enabled.
        val ongoingTasks = tasksResponses
            .mapNotNull { it.tasks }
            .flatten()
            .filter {
                // Because && binds tighter than ||, a task is dropped when it is blueprint 13 with
                // SAXENDA off, or blueprint 38 with GLP1_TRACKING off.
                !(it.blueprintId == 13 && !featureManager.isFeatureEnabled("SAXENDA") ||
                    it.blueprintId == 38 && !featureManager.isFeatureEnabled("GLP1_TRACKING"))
            }
            .groupBy { it.scheduleId }

        val completedTasks = tasksResponses
            .mapNotNull { it.completedTasks }
            .flatten()
            .filter {
                !(it.blueprintId == 13 && !featureManager.isFeatureEnabled("SAXENDA") ||
                    it.blueprintId == 38 && !featureManager.isFeatureEnabled("GLP1_TRACKING"))
            }
            .groupBy { it.scheduleId }

        // These sizes count schedule groups, not individual tasks.
        logger.logInfo("Tasks loaded. Active: ${ongoingTasks.size}, Completed: ${completedTasks.size}")

        // The first task of each group supplies the blueprint, goal value and validity dates for
        // the whole card.
        val activeGoalUiModels = ongoingTasks.mapNotNull { (scheduleId, tasks) ->
            tasks.first().toGoalUiModel()?.let { goal ->

                val type = goal.measurementType
                val ts = MeasurementScale.scaleFor(type)
                // With a scale of 1000, a goal of 2500 displays as 2.5; without a scale, the raw
                // goal is shown.
                val qDisplay = if (ts != null) tasks.first().goal / ts.toDouble() else tasks.first().goal.toDouble()
                val goalStart = LocalDate.parse(tasks.first().validFrom)
                val goalValidTo = tasks.first().validTo
                val goalEnd =
                    when {
                        !goal.canExpire -> null
                        // The end is set to the day after validTo, and goals that cannot expire
                        // get no end at all.
                        goalValidTo != null -> LocalDate.parse(goalValidTo).plusDays(1)
                        else -> null
                    }

                val gp = RawDisplayValue(tasks.first().goal.toDouble(), qDisplay)
                val days = tasks.map { task ->
                    val cDisplay =
                        if (ts != null) task.completion / ts.toDouble() else task.completion.toDouble()
                    // A day counts as completed when its completion reaches the first task's goal,
                    // not the day's own goal.
                    DayEntry(
                        LocalDate.parse(task.day),
                        RawDisplayValue(task.completion.toDouble(), cDisplay),
                        if (task.completion >= tasks.first().goal) CompletionState2.COMPLETED else CompletionState2.NOT_COMPLETED
                    )
                }

                GoalCard(scheduleId, goal, goalStart, goalEnd, gp, GoalStatus.ONGOING, null, days)
            }
        }.sortedWith(GoalSortComparator(this))

        val completedGoalUiModels = completedTasks.mapNotNull { (scheduleId, tasks) ->
            val ongoinTasks = ongoingTasks[scheduleId].orEmpty()
            tasks.first().toGoalUiModel()?.let { goal->

                val type = goal.measurementType
                // Custom goals with a goal of 1 or less show no average, so summaryProgress stays
                // null for them.
                val showsAverage = !(type == MeasurementType.Custom && tasks.first().goal <= 1)
                val ts = MeasurementScale.scaleFor(type)
                val qDisplay = if (ts != null) tasks.first().goal / ts.toDouble() else tasks.first().goal.toDouble()
                val goalStart = LocalDate.parse(tasks.first().validFrom)
                // Unlike active cards, completed cards take the end date whenever validTo exists,
                // ignoring canExpire.
                val goalEnd = tasks.first().validTo?.let {  LocalDate.parse(it).plusDays(1) }

                val gp = RawDisplayValue(tasks.first().goal.toDouble(), qDisplay)

                // This is the share of the schedule's ongoing days that reach their own goal. For
                // example, 3 of 4 days passes 3.percentageOf(4), which is truncated to Int. When
                // there are no ongoing days, the result is 0.
                val completionPercentage = if (ongoinTasks.isNotEmpty()) {
                    val completedDays = ongoinTasks.filter { it.completion >= it.goal}
                    val totalDayCount = ongoinTasks.size
                    if (totalDayCount != 0) {
                        if (completedDays.size > totalDayCount) 100 else completedDays.size.percentageOf(totalDayCount).toInt()
                    } else {
                        0
                    }
                } else {
                    0
                }

                val level = IconButtonComposables.getExperienceLevel(completionPercentage)

                val summaryProgress = if (showsAverage) {
                    if (ongoinTasks.isEmpty()) {
                        RawDisplayValue(0.0, 0.0)
                    } else {
                        // Completions are summed as Long, so large totals do not overflow Int. For
                        // example, completions 1000 and 2000 give rawAv 1500, and with a scale of
                        // 1000 dispAv is 1.5.
                        val rawAv = ongoinTasks.sumOf { it.completion.toLong() }.toDouble() / ongoinTasks.size
                        val itemScale = MeasurementScale.scaleFor(type)
                        val dispAv = if (itemScale != null) {
                            ((ongoinTasks.fold(0.0) { sum, e -> sum + e.completion / itemScale.toDouble() }) / ongoinTasks.size.toDouble())
                        } else rawAv
                        RawDisplayValue(rawAv, dispAv)
                    }
                } else null


                // Completed cards keep only the dates of their completed tasks, not per-day
                // progress values.
                val days = tasks.map { it.day.let(LocalDate::parse) }
                ProgressSummary(level, completionPercentage, summaryProgress, days ).let { summary ->
                    GoalCard(scheduleId, goal, goalStart, goalEnd, gp, GoalStatus.COMPLETED, summary)
                }
            }

        }.sortedWith(GoalSortComparator(this))

        return GoalsState(activeGoals = activeGoalUiModels, completedGoals = completedGoalUiModels)

    }

}

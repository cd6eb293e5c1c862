/*
 * Builds a streak overview for startDate through endDate from per-day completion statuses and
 * publishes it in the view model's state. Days are cut into 7-day blocks from startDate, and each
 * becomes a StreakDay with its goal status and a running completed-so-far flag. Days without a
 * status borrow the status of a later set day in the block or of the last one found.
 */
package unnamed

import java.time.LocalDate

class WeeklyOverviewLoader2(private val viewModel: DashboardStateViewModel, private val startDate: LocalDate, private val endDate: LocalDate, private val dayStatuses: Map<LocalDate, DayCompletion>) {

    suspend fun invokeSuspend() {
        val startDayOfWeek = startDate.dayOfWeek
        viewModel.repository.log("Building weekly overview: $startDate-$endDate.")
        val state = viewModel.state
        val current = viewModel.state.value
        val currentViewState = viewModel.state.value.data

        // Equal or reversed dates throw IllegalArgumentException after the log line, so a valid
        // range spans at least two days.
        require(startDate.isBefore(endDate)) { "$startDate - startDate is not before $endDate - endDate" }

        val days = ArrayList<StreakDay>()
        // Status of the last day found with a recorded goal status
        var lastStatus = GoalStatus.NotSet
        var date = startDate
        var previousStartDay = date
        var completedSoFar = false
        var gap = 0
        // Adding one day makes endDate inclusive: the 1st to the 14th gives 14 iterations.
        while (date.isBefore(endDate.plusDays(1L))) {
            // This is a position in a 7-day block counted from startDate, not a calendar weekday:
            // ten days give indices 0 to 6, then 0 to 2.
            val dayOfWeekIndex = gap % 7
            var didCompleteEveryDay: Boolean
            if (dayOfWeekIndex == 0) {
                previousStartDay = startDate
                didCompleteEveryDay = false
                completedSoFar = false
            } else {
                didCompleteEveryDay = completedSoFar
            }
            val goalStatus = GoalStatusMapper.toGoalStatus(dayStatuses[date])
            val nextStartDay: LocalDate
            when (goalStatus) {
                GoalStatus.Completed, GoalStatus.Incomplete -> {
                    nextStartDay = previousStartDay
                    when (dayStatuses[date]) {
                        DayCompletion.Completed -> completedSoFar = true
                        DayCompletion.Incomplete -> completedSoFar = false
                        else -> {}
                    }
                    // completedSoFar tracks the raw DayCompletion; when it differs from the
                    // carried flag, this day's flag is false.
                    if (didCompleteEveryDay != completedSoFar) {
                        didCompleteEveryDay = false
                    }
                }
                else -> {
                    if (previousStartDay.isBefore(date)) {
                        // Look ahead in the rest of the week for the next day with a status
                        val daysLeft = 7 - dayOfWeekIndex
                        var nextSetDay: LocalDate? = null
                        // There is no lookahead on a block's first day; otherwise the rest of the
                        // block is scanned, so at index 3 offsets 1 to 3 cover indices 4 to 6.
                        if (daysLeft != 7) {
                            for (offset in 1 until daysLeft) {
                                val candidate = date.plusDays(offset.toLong())
                                if (GoalStatusMapper.toGoalStatus(dayStatuses[candidate]) != GoalStatus.NotSet) {
                                    nextSetDay = candidate
                                    break
                                }
                            }
                        }
                        val nextStatus = GoalStatusMapper.toGoalStatus(nextSetDay?.let { dayStatuses[it] })
                        if (nextSetDay != null) {
                            didCompleteEveryDay = nextStatus == GoalStatus.Completed && didCompleteEveryDay
                            lastStatus = nextStatus
                            nextStartDay = nextSetDay
                        } else {
                            nextStartDay = previousStartDay
                            didCompleteEveryDay = false
                        }
                    } else {
                        // lastStatus starts as NotSet, so this gives false until a lookahead has
                        // found a set day.
                        didCompleteEveryDay = lastStatus == GoalStatus.Completed && didCompleteEveryDay
                        nextStartDay = previousStartDay
                    }
                }
            }
            days.add(StreakDay(goalStatus, didCompleteEveryDay, date))
            date = date.plusDays(1L)
            gap++
            previousStartDay = nextStartDay
        }
        // A last block may be shorter: ten days give weeks of 7 and 3.
        val overview = WeeklyOverview(days.chunked(7).map { WeekOverview(it) })

        // This is only reported; a one-week overview is still published.
        if (overview.weeks.size < 2) {
            viewModel.repository.recordError(IllegalStateException("Weekly overview produced less than 2 weeks"))
        }
        val newViewState = currentViewState.copy(startDayOfWeek, overview)
        val update = UpdateSuccess(false)
        state.value = current.copy(newViewState, update)
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Rebuilds the weeks around the current week offset and publishes them to the calendar state.
 */
class CalendarUpdateWeeksLambda(
  private val viewModel: CalendarViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The window covers the selected week and one neighbour each side, clamped to the calendar
    // bounds; if the clamps cross, the range is empty.
    val firstWeek = maxOf(
      viewModel.weekOffset - 1,
      weeksBetween(viewModel.calendarData.bounds.start, viewModel.today.today())
    )
    val lastWeek = minOf(
      viewModel.weekOffset + 1,
      weeksBetween(viewModel.calendarData.bounds.end, viewModel.today.today())
    )
    // An empty range gives no weeks, and the selected index then falls back to 0.
    val weeks = (firstWeek..lastWeek).map { weekOffset ->
      WeekData(viewModel.buildDays(weekOffset), weekOffset)
    }
    val state = viewModel.state
    val current = state.value
    val calendarState = state.value.data

    // Position of the selected week, or 0 when it is not among the built weeks
    val index = weeks.indexOfLast { it.weekOffset == viewModel.weekOffset }.takeIf { it >= 0 }

    // Only the weeks and selected index change; the other fields of the current state are kept.
    state.value = current.copy(calendarState.copy(weeks = weeks, selectedWeekIndex = index ?: 0))
  }
}

package unnamed

/**
 * Fetches the tasks from one week before to one week after today and all task reminders,
 * computes the goals of each local habit from them and keeps only the goals whose
 * scheduled goal info is present and not completed.
 *
 * @return The kept goals of all habits as one flat list.
 */
suspend fun InterimGoalsRepositoryImplementation.activeGoals(): List<HabitGoal> {
    // The window runs from one week before to one week after today, both dates formatted in the
    // backend ISO pattern.
    val startDate = dateTimeHelper.formatDate(
        dateTimeHelper.today().minusWeeks(1),
        DateFormat2.BackendDateFormat
    )

    val endDate = dateTimeHelper.formatDate(
        dateTimeHelper.today().plusWeeks(1),
        DateFormat2.BackendDateFormat
    )

    val tasks = taskApiService.getTasks(
        startDate,
        endDate
    ).requireBody()

    val reminders = taskApiService.getAllTaskReminders().requireBody()

    // Goals whose scheduled info is null are dropped as well, since null never equals true.
    return localHabits.map { habit ->
        goalsCalculator(Triple(habit.id.toLong(), tasks, reminders))
            .filter { goal ->
                goal.scheduledGoalInfo?.isCompleted?.not() == true
            }
    }.flatten()
}

package unnamed

/** The goals of the list's habit, each mapped to its card; a failed load keeps the list and marks the error. */
internal suspend fun GoalListViewModel.loadHabitGoals() = showGoals(runSafely { goalRepository.goalsForHabit(habitId) })

/** The scheduled goals of all habits not completed yet. */
internal suspend fun GoalListViewModel.loadActiveGoals() = showGoals(runSafely { goalRepository.activeHabitGoals() })

private fun GoalListViewModel.showGoals(result: Result<List<HabitGoal>>) {
    result.onSuccess { goals ->
        updateState { it.copy(data = it.data.copy(items = goals.map(habitRepository::mapHabitGoal)), status = UpdateSuccess()) }
    }.onFailure { error ->
        updateState { it.toError(error) }
    }
}

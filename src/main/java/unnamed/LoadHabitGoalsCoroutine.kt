/*
 * Fetches the goals for habitId on the goal repository's dispatcher inside runSafely; on success
 * each goal is mapped through habitRepository and stored with LoadedStatus(false), and on failure
 * the state becomes toErrorState with a null error.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun GoalsViewModel.loadHabitGoals() {
    val fetchResult = runSafely {
        withContext(goalRepository.dispatcher, GoalsForHabitFetch(goalRepository, habitId))
    }

    fetchResult.onSuccess {
        val currentState = viewStateFlow.value
        val goals = it.map { habitRepository.map(it) }
        viewStateFlow.value = currentState.copy(
            data = currentState.data.copy(
                goals = goals
            ),
            status = LoadedStatus(false)
        )
    }

    fetchResult.onFailure {
        viewStateFlow.value =
            toErrorState(state = viewStateFlow.value, error = null)
    }
}

/*
 * Loads recent meal logs for the meal logging camera screen and shows progress in the view model's
 * nested UI state: first Loading, then Empty, Available or Error. On success it keeps the fetched
 * data and decides whether to raise the recent-meals nudge sheet, recording that decision in
 * preferences.
 */
package unnamed

import com.garvavia.mealLog.camera.MealLoggingCameraViewModel
import kotlinx.coroutines.withContext

private suspend fun MealLoggingCameraViewModel.fetchRecentMealLogs() {
        // Setting Loading before the fetch lets the UI show progress; the nested copies keep all
        // other fields.
        uiState.value = uiState.value.copy(
            value = uiState.value.value.copy(
                recentMealLogs = MealLogsState.Loading,
            ),
        )

        runCatching {
            // The repository call runs on the repository's own dispatcher.
            withContext(photoRepository.dispatcher) {
                photoRepository.getRecentMealLogs()
            }
        }.onSuccess {
            recentMealLogsData = it
            var shouldShowNudge = false
            // With zero logs the state is Empty and the nudge stays false.
            val mealLogsState = if (it.totalRecentLogs == 0) {
                MealLogsState.Empty
            } else {
                val storage = featureFlags.preferencesRepository.storage
                val alreadyShown = storage.getBoolean(
                    PreferenceKey.RECENT_MEALS_NUDGE_SHOWN.key,
                    false,
                )
                // The nudge is shown only once, after at least three recent logs
                if (!alreadyShown && it.totalRecentLogs >= 3) {
                    // With 3 logs and no flag, the nudge shows and the flag is stored; a later
                    // fetch with 5 logs reads the flag and shows nothing.
                    storage.putBoolean(PreferenceKey.RECENT_MEALS_NUDGE_SHOWN.key, true)
                    shouldShowNudge = true
                }
                MealLogsState.Available(it.meals)
            }

            uiState.value = uiState.value.copy(
                value = uiState.value.value.copy(
                    nudgeRecentsSheet = shouldShowNudge,
                    recentMealLogs = mealLogsState,
                ),
            )
        }.onFailure {
            // On failure, the previously stored recentMealLogsData is left as it was.
            logger.log(Error("Couldn't fetch recent meal logs", it))
            uiState.value = uiState.value.copy(
                value = uiState.value.value.copy(
                    recentMealLogs = MealLogsState.Error,
                ),
            )
        }
    }

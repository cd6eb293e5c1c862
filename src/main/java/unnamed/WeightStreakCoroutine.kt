/*
 * Updates the streak section of the weight log success screen through viewState in up to three
 * writes. Each write copies the current state and replaces only streakData.
 */
package unnamed

// Marks the streak as loading, then stores the fetched streak or an error state.
suspend fun WeightLogSuccessViewModel.weightStreak() {
    // Any exception from the loading write or from buildWeekItems skips the success branch and
    // runs onFailure instead.
    runCatching {
        viewState().value = viewState().value.copy(
            data = viewState().value.data.copy(
                streakData = StreakData(
                    loadingState = LoadState.LoadingState,
                )
            )
        )

        // The value returned by buildWeekItems becomes the block's result, and the success branch
        // stores it as the streak.
        analytics.buildWeekItems()
    }.onSuccess {
        viewState().value = viewState().value.copy(
            data = viewState().value.data.copy(
                streakData = StreakData(
                    streak = it,
                    loadingState = LoadState.SuccessState,
                )
            )
        )
    }
    .onFailure {
        // On failure, the new StreakData sets only the error state, and its other fields take
        // their defaults.
        viewState().value = viewState().value.copy(
            data = viewState().value.data.copy(
                streakData = StreakData(
                    loadingState = LoadState.ErrorState,
                )
            )
        )
    }
}

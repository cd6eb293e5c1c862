/*
 * Sets the pagination state to loading, clears any earlier pagination error, then calls
 * loadNextPage.
 */
package unnamed

internal suspend fun MealPlansViewModel.loadMoreMealPlans() {
    mutableUiState().value =
        mutableUiState().value.copy(
            data = mutableUiState().value.data.copy(
                isPaginationLoading = true,
                showPaginationLoadingError = false,
            ),
        )
    loadNextPage()
}

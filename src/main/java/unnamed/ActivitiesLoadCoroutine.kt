/*
 * Hands the fragment's current uiState value to handleState, once per call.
 */
package unnamed

suspend fun ActivitiesListFragment.loadActivities() {
    handleState(uiState.value)
}

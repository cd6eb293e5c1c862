/*
 * Builds the activities screen: merges duration and steps entries, orders them by preferred IDs
 * padded with defaults, and takes the first five matches as top activities. The remaining entries
 * become others, and both lists are published by copying the UI state.
 */
package unnamed

class LoadActivitiesCoroutine(
    private val viewModel: ActivitiesListViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val durationEntries = viewModel.seriesRepository.getEntries(SeriesType.DURATION.seriesId)
        val stepsEntries = viewModel.seriesRepository.getEntries(SeriesType.STEPS.seriesId)
        // The set drops an entry that appears in both series.
        val entries = (durationEntries + stepsEntries).toSet()

        val ids = viewModel.preferredActivities.ids().toMutableList()
        // Fill up with defaults until five activities can be shown
        if (ids.size < 5) {
            // Every missing default is appended, not just enough to reach five; take(5) below caps
            // the list.
            ids.addAll(defaultActivityIds.filter { !ids.contains(it) })
        }

        // IDs with no matching entry are dropped, so top may hold fewer than five.
        val ordered = ids.mapNotNull { id -> entries.firstOrNull { it.id.toString() == id } }
        val top = ordered.take(5)
        val others = entries.filter { !top.contains(it) }

        viewModel.uiState.value = viewModel.uiState.value.copy(
            data = viewModel.uiState.value.data.copy(topActivities = top, otherActivities = others),
        )
    }
}

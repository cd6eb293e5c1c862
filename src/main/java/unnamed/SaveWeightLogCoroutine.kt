package unnamed

import kotlinx.coroutines.CoroutineScope

class SaveWeightLogCoroutine(private val viewModel: WeightEntryViewModel) {

    /**
     * Saves the entry from the current view state, then emits a summary, schedules a sync and
     * refreshes stored weight measurements, in that order.
     */
    suspend fun invoke(coroutineScope: CoroutineScope): Unit = coroutineScope.run {
        val state = (viewModel.stateFlow.value as StateValue<LogWeightViewState, *>).content
        val options = state.dateTime.toLocalDateTime()
        val weight = viewModel.formatWeight(state.mainValue, state.secondaryValue)
        // A Stones source is formatted as Grams; every other source passes through unchanged.
        val source = WeightFormatter.format(if (state.thirdPartySource is Stones) Grams else state.thirdPartySource)
        val event =
            MeasurementRepositoryImplementation.addMeasurement(
                viewModel.eventTracker,
                WeightEntryViewModel.SERIES_ID,
                options,
                null,
                weight,
                source,
                null,
                36,
            )
        val series = FloatFormatter.toList(event)
        val summary = DefaultSmartbarController(series, state.dateTime.toLocalDate())
        viewModel.events.send(summary)
        SyncScheduler.schedule(
            viewModel.syncService,
            WeightEntryViewModel.SERIES_ID,
            null,
            viewModel.unitSystemLazy.value,
            30,
        )
        val key = SeriesType.WEIGHT.seriesMeasurementsString
        viewModel.userDataStorage.refresh(key)
    }
}

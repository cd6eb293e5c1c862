package unnamed

import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineScope

class SaveWeightLogCoroutine(private val viewModel: WeightEntryViewModel) {

    /**
     * Saves the entry from the current view state (an opened one as its edit), then emits a
     * summary, schedules a sync and refreshes stored weight measurements, in that order.
     */
    suspend fun invoke(coroutineScope: CoroutineScope): Unit = coroutineScope.run {
        val state = viewModel.state.value.data
        val options = state.dateTime.toLocalDateTime()
        val weight = viewModel.formatWeight(state.mainValue, state.secondaryValue)
        // Stones are sent as pounds (formatWeight gives the total in pounds); other units as they are.
        val source = WeightFormatter.unitCode(if (state.weightUnit is Stones) DefaultWeightUnit else state.weightUnit)
        // A weight opened for editing is updated: its edit goes to the activity, which sends it.
        viewModel.savedMeasurement?.let { opened ->
            val edit = UpdateMeasurement(opened.id, opened.seriesId.toLong(), weight, viewModel.dateTimeHelper.formatUtc(state.dateTime), source, null)
            return@run viewModel.eventChannel.send(NavigationEvent24.Updated(listOf(edit), state.dateTime.toLocalDate()))
        }
        val event =
            viewModel.eventTracker.addMeasurement(
                WeightEntryViewModel.WEIGHT_SERIES_ID,
                options,
                value = weight,
                unit = source,
            )
        val series = listOf(event)
        val summary = NavigationEvent24.Saved(series, state.dateTime.toLocalDate())
        viewModel.eventChannel.send(summary)
        viewModel.preferencesStorage.trackSeries(
            WeightEntryViewModel.WEIGHT_SERIES_ID,
            source = viewModel.unitSystemLazy.value as String,
        )
        val key = SeriesType.WEIGHT.seriesMeasurementsString
        viewModel.userDataStorage.addLoggedSeriesMeasurement(key)
    }
}

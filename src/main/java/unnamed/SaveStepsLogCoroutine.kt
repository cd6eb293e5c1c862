package unnamed

/**
 * Saves the entered steps, then notifies navigation and analytics, and finally marks the steps
 * series as logged.
 */
suspend fun LogStepsViewModel.saveStepsLog() {
    // The form is marked as saving before any repository call.
    state.value = state.value.copy(state.value.data.copy(showProgress = true))

    val data = state.value.data
    val seriesId = LogStepsViewModel.SERIES_ID
    val unit =
        timeProvider.getUnitSymbol(seriesId.toLong()).ifEmpty { null }
            ?: throw IllegalArgumentException("Unit not found for seriesId: ${LogStepsViewModel.SERIES_ID}")
    val measurement =
        repository.addMeasurement(
            seriesId,
            data.dateTime,
            // The steps' subtype (series.json's), by which the activity graph and timeline tell steps from minutes.
            subTypeId = ActivityType.Steps.subtypeId.toLong(),
            value = data.steps,
            unit = unit,
        )

    pendingEvents.trySend(
        StepsLogEvent.NavigateBackWithResult(listOf(measurement), data.dateTime.toLocalDate()),
    )
    dateTimeProvider.trackSeries(
        seriesId = LogStepsViewModel.SERIES_ID,
        value = data.steps.toLongOrNull(),
        source = selectedDateState.value,
    )

    val seriesMeasurementsString = MeasurementSeries.STEPS.seriesMeasurementsString
    userDataStorage.addLoggedSeriesMeasurement(seriesMeasurementsString)
}

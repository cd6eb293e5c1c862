package unnamed

/**
 * Saves the entered steps, then notifies navigation, analytics and sync, and finally invalidates
 * the cached steps series.
 */
private suspend fun LogStepsViewModel.saveStepsLog() {
    // The form is marked as saving before any repository call.
    state.value = state.value.copy(state.value.data.copy(isSaving = true))

    val data = state.value.data
    val seriesId = LogStepsViewModel.SERIES_ID
    val showSelectionProgress = titleState.value?.toLong()
    val unit =
        measurementRepository.getSeriesUnit(seriesId)
            ?: throw IllegalArgumentException("Unit not found for seriesId: ${LogStepsViewModel.SERIES_ID}")
    val measurement =
        repository.saveLog(
            seriesId,
            data.dateTime,
            showSelectionProgress,
            data.steps,
            unit,
        )

    pendingEvents.tryEmit(
        NavigationEvent.NavigateBackWithResult(listOf(measurement), data.dateTime.toLocalDate()),
    )
    analytics.trackStepsLogged(
        titleState.value ?: throw IllegalArgumentException("Required value was null."),
    )
    // Throws when titleState is null, after the log is saved and navigation is emitted.
    syncScheduler.scheduleSync(
        seriesId = LogStepsViewModel.SERIES_ID,
        progressionId =
            titleState.value?.toLong()
                ?: throw IllegalArgumentException("Required value was null."),
        value = inputText.value,
    )

    val seriesMeasurementsString = MeasurementSeries.STEPS.seriesMeasurementsString
    userDataStorage.invalidate(seriesMeasurementsString)
}

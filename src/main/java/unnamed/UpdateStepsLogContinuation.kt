package unnamed

import com.garvavia.measurement.model.UpdateMeasurement

private suspend fun LogStepsViewModel.updateStepsLog(events: UpdateMeasurement3) {
    // Input is disabled and the dialog flag is set before the update is read from state and
    // posted.
    uiState().value = uiState().value.copy(
        data = uiState().value.data.copy(
            isInputEnabled = false,
            isDeleteDialogShown = true,
            ),
        )

    val state = uiState().value
    // requireNotNull throws when no timezone is stored for SERIES_ID, so nothing is posted or
    // tracked then.
    val newLog =UpdateMeasurement(
        measurementId = events.id,
        seriesId = events.seriesId,
        steps = state.data.steps,
        measuredAt = dateFormatter.formatUtc(state.data.dateTime.atZone(dateFormatter.defaultZone())),
        timezone = requireNotNull(timezoneRepository.getTimezone(LogStepsViewModel.SERIES_ID)),
        null,
    )

    val editLog3 = MeasurementEvent.ScopeEvent(
        listOf(newLog),
        uiState().value.data.dateTime.toLocalDate(),
        )
    pendingEvents.post(editLog3)

    dateTimeProvider.trackEvent(
        "Edit Measurement", LogStepsViewModel.SERIES_ID, titleState.value?.toLong(),
    )
}

package unnamed

import com.garvavia.measurement.model.UpdateMeasurement

suspend fun LogStepsViewModel.updateStepsLog(events: UpdateMeasurement3) {
    // Input is disabled and progress shown before the update is read from state and posted.
    state.value = state.value.copy(
        data = state.value.data.copy(
            isInputEnabled = false,
            showProgress = true,
            ),
        )

    val state = state.value
    // requireNotNull throws when the steps series has no unit, so nothing is posted or tracked
    // then.
    val newLog =UpdateMeasurement(
        id = events.id,
        seriesId = events.seriesId.toLong(),
        value = state.data.steps,
        referenceDate = dateFormatter.formatUtc(state.data.dateTime.atZone(dateFormatter.defaultZone())),
        unit = requireNotNull(timeProvider.getUnitSymbol(LogStepsViewModel.SERIES_ID.toLong()).ifEmpty { null }),
        null,
    )

    val editLog3 = StepsLogEvent.Edited(
        listOf(newLog),
        state.data.dateTime.toLocalDate(),
        )
    pendingEvents.send(editLog3)

    dateTimeProvider.trackEvent(
        "Edit Measurement", LogStepsViewModel.SERIES_ID,
    )
}

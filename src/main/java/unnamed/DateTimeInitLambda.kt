/*
 * Builds the bowel-movement form state and stores it in `viewModel.fieldState`. If
 * `currentMeasurement()` returns a measurement, the form opens for editing with that entry's time,
 * its type and the delete button shown. Otherwise it opens a new entry with the default type and a
 * time restored from the saved-state handle or taken from now. In both cases the current `data` is
 * copied and replaced in one assignment.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun DateTimeInitLambda(viewModel: LogBowelMovementViewModel, scope: CoroutineScope) {
    val measurement = viewModel.currentMeasurement()
    val dateTimeProvider = viewModel.dateTimeProvider
    val newState =
        if (measurement != null) {
            // Position of the stored type, clamped to the available types.
            val typeIndex = BowelMovementType.entries
                .indexOfFirst { it.value == measurement.type.toIntOrNull() }
                .coerceIn(0, BowelMovementType.entries.size - 1)
            // If the stored type string does not parse, or matches no entry, `indexOfFirst` gives
            // -1 and the clamp turns that into 0, the first type.
            viewModel.fieldState.value.data.copy(
                dateTime = dateTimeProvider.toLocalDateTime(measurement.timestamp),
                selectedTypeIndex = typeIndex,
                isNewEntry = false,
                isEditing = true,
                showDatePicker = false,
                showTimePicker = false,
                showDeleteButton = true,
                showDeleteDialog = false,
                isSaving = false
            )
        } else {
            // An absent key and the `Long.MIN_VALUE` marker are handled the same way: both fall
            // back to the current date and time.
            val timeForPickers = viewModel.savedStateHandle.get<Long>("dateAndTimeForPickers")
            val dateTime =
                if (timeForPickers == null || timeForPickers == Long.MIN_VALUE) {
                    dateTimeProvider.currentLocalDateTime()
                } else {
                    dateTimeProvider.toZonedDateTime(timeForPickers).toLocalDateTime()
                }

            viewModel.fieldState.value.data.copy(
                dateTime = dateTime,
                selectedTypeIndex = BowelMovementType.entries.indexOf(LogBowelMovementViewModel.DEFAULT_TYPE),
                isNewEntry = true,
                isEditing = false,
                showDatePicker = false,
                showTimePicker = false,
                showDeleteButton = false,
                showDeleteDialog = false,
                isSaving = false
            )
        }

    // Only `data` is replaced; any other fields of the outer state are kept by `copy`.
    viewModel.fieldState.value = viewModel.fieldState.value.copy(data = newState)
}

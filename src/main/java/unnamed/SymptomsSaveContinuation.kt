package unnamed

/**
 * Applies the selected penalty counts and either edits the existing logs or logs the measurement.
 */
suspend fun SymptomsViewModel.onSaveClicked(selectedCounts: List<Int>) {
    val current = screenState.value.value
    val updatedSymptoms =
        current.symptoms.mapIndexed { index, symptom ->
            symptom.copy(
                penaltiesCount = if (symptom.isSelected) selectedCounts[index] else 0,
            )
        }
    pendingSymptomsEntries = updatedSymptoms
    // Save is disabled and progress is shown before the edit or log call starts.
    screenState.value =
        screenState.value.copy(
            value = current.copy(symptoms = updatedSymptoms, isSaveEnabled = false, showProgress = true),
        )
    val existingLogs = getExistingLogs()
    if (existingLogs != null) {
        editMeasurement(existingLogs)
    } else {
        logMeasurement()
    }
}

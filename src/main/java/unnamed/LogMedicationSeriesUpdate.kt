/*
 * Builds the series view data: values formatted with their unit, then either the existing
 * measurement's date and value with delete enabled, or else a saved or current date and stored
 * selection with save enabled.
 */
package unnamed

internal suspend fun LogMedicationViewModel.logMedicationSeriesUpdate() {
    val unitString = unitRepository.findUnitFromId(series.id)
    val unit = unitString?.toUnitOrNull()

    // Throws IllegalArgumentException when no unit is stored or it fails to parse, so the view
    // state is left untouched.
    requireNotNull(unit) { "Unit not found for seriesId: ${series.id}" }

    val values =
      series.values.map { value ->
        "${measurementFormatter.format(MeasurementFormat.Short, value)} $unit"
      }

    val seriesState =
      getMeasurement()?.let { measurement ->
        val initialMeasurement = measurement

        val selectedValueIndex =
          series.values.indexOfFirst { it == DecimalParser.toDouble(initialMeasurement.value) }.let {
            // A value not found in the series stays -1 here, and the coerceIn below turns it into
            // 0; for example, 3.0 against [1.0, 2.0] selects index 0.
            if (0 > it) -1 else it
          }

        // take the date and the value from the existing measurement
        viewState.value.data.copy(
          dateTime = dateTimeProvider.toLocalDateTime(measurement.referenceDate),
          selectedValueIndex =
            selectedValueIndex.coerceIn(0, series.values.size - 1),
          values = values,
          isSaveEnabled = false,
          isDeleteEnabled = true,
          false,
          false,
          true,
          false
        )
      }
        ?: run {
          // use the date saved for the pickers if there is one, otherwise now
          val savedDateTime = savedStateHandle.get<Long>("dateAndTimeForPickers")
          // A Long.MIN_VALUE entry is handled like a missing one and falls back to the current
          // time.
          val dateTime =
            if (savedDateTime != null && savedDateTime != Long.MIN_VALUE) {
              dateTimeProvider.fromEpochMillis(savedDateTime).toLocalDateTime()
            } else {
              dateTimeProvider.now()
            }
          // A stored index outside the values list is dropped, so the selection falls back to 0.
          val storedIndex =
            selectionStore.getInt(0, series.entry.key).takeIf { series.values.getOrNull(it) != null }
          viewState.value.data.copy(
            dateTime = dateTime,
            selectedValueIndex = storedIndex ?: 0,
            values = values,
            isSaveEnabled = true,
            isDeleteEnabled = false,
            false,
            false,
            false,
            false
          )
        }

    viewState.value = viewState.value.copy(data = seriesState)
  }

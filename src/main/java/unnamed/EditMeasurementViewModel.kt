package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * ViewModel for the measurement edit screen. Creates a new measurement or updates an existing one
 * for the Saxenda or the Wegovy injection series.
 */
class EditMeasurementViewModel(
    val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    val coroutineScope: CoroutineDispatcher,
    val dateTimeProvider: DateTimeHelper,
    val unitRepository: UnitRepository,
    val measurementRepository: MeasurementRepositoryImplementation,
    val connectionManager: ObservableToggle,
    val syncManager: SyncScheduler,
    val logger2: NumberFormatter,
    val dataStorage: DataStorage

    ) : BaseViewModel<LogMedicationViewState>(logger) {


    val seriesId: Int? by lazy { savedStateHandle.get<Int>("seriesId") }
    val selectedMeasurement: MeasurementRecord? by lazy { savedStateHandle.get<MeasurementRecord>("seriesMeasurementEntryForEdit") }

    val unitName: String? by lazy { savedStateHandle.get<String>("unitName") }
    val pendingEvents = Channel<MedicationLogEvent>()

    val events = Channel<MedicationLogEvent>()
    /**
     * Properties initialize in declaration order, so this runs before init and reads the lazy
     * seriesId first. A missing or unknown seriesId throws here, and the view model is never
     * built.
     */
    val valueSeries: ValueSeries = when (seriesId) {
        SaxendaInjectionValues.seriesId -> SaxendaInjectionValues
        WegovyInjectionValues.seriesId -> WegovyInjectionValues
        else -> throw IllegalArgumentException("Unexpected seriesId: $seriesId")
    }

    init {

        // The state starts at the current local date-time with value index 0. Both title and
        // the dosage text come from valueSeries, which is already set.
        val localDateTime = dateTimeProvider.currentLocalDateTime()
        // Initialize the view state
        this.state = StateFactory.createState(
            StateValue(
                LogMedicationViewState(
                    localDateTime,
                    0,
                    emptyList(),
                    true,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    valueSeries.title,
                    valueSeries.selectDosageText
                ),
                EmptyValues
            )
        )
        // An opened dose starts at its date and value; a new one at the picker's date, if given,
        // with the dose last logged.
        val opened = selectedMeasurement
        val pickerMillis = savedStateHandle.get<Long>("dateAndTimeForPickers")?.takeIf { it != Long.MIN_VALUE }
        state.value = state.value.copy(
            data = if (opened != null) state.value.data.copy(
                dateTime = dateTimeProvider.toLocalDateTime(opened.referenceDate.time),
                selectedValueIndex = valueSeries.values.indexOf(NumberParsing.parseDouble(opened.value)).coerceAtLeast(0),
                isDeleteShown = true,
            ) else state.value.data.copy(
                dateTime = pickerMillis?.let(dateTimeProvider::toLocalDateTime) ?: localDateTime,
                selectedValueIndex = dataStorage.getInt(0, valueSeries.preferenceKey.key).takeIf { it in valueSeries.values.indices } ?: 0,
            )
        )

        // Both jobs run in viewModelScope and are cancelled when the view model is cleared.
        viewModelScope.launch(coroutineScope, block = ObserveConnectionJob(this))
        viewModelScope.launch(coroutineScope, block = ObserveChangesJob(this))

    }

    /**
     * Stores a new measurement, publishes it and marks the state as saved.
     */
    suspend fun saveNewMeasurement() {
        val created = fetchUnit()
        val list = listOf(created)
        val date = state.value.data.dateTime.toLocalDate()
        dataStorage.putInt(state.value.data.selectedValueIndex, valueSeries.preferenceKey.key)
        // send suspends until a collector takes the event, so the state is marked saved only after
        // delivery.
        events.send(MedicationLogEvent.Added(list, date))
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, isInputEnabled = false)
        )
        syncManager.trackSeries(valueSeries.seriesId, source = unitName)
    }

    /**
     * Sends the edited measurement, publishes it and marks the state as saved.
     */
    suspend fun saveMeasurement(measurement: MeasurementRecord) {
        val update = buildUpdate(measurement)
        val list = listOf(update)
        val date = state.value.data.dateTime.toLocalDate()
        // send suspends until a collector takes the event, so the state is marked saved only after
        // delivery.
        events.send(MedicationLogEvent.Updated(list, date))
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, isInputEnabled = false)
        )
        syncManager.trackEvent("Edit Measurement", measurement.seriesId)
    }

    /**
     * Whether the selected date or value differs from the given measurement
     */
    fun isChanged(selectedMeasurement: MeasurementRecord): Boolean {
        // A state of another type counts as unchanged, so no discard dialog appears and save stays
        // disabled.
        val initialState = state.value.data as? LogMedicationViewState ?: return false
        // The measurement is unchanged only when both the date-time and the parsed value match. An
        // index outside the series counts as changed.
        if (dateTimeProvider.toLocalDateTime(selectedMeasurement.referenceDate.time) == initialState.dateTime) {
            val existingValue = NumberParsing.parseDouble(selectedMeasurement.value)
            val selectedValue = valueSeries.values.getOrNull(initialState.selectedValueIndex)
            if (selectedValue != null && existingValue == selectedValue) {
                return false
            }
        }
        return true
    }

    /**
     * Creates the measurement from the selected date and value in the series' unit
     */
    suspend fun fetchUnit(): RawMeasurement {
        val series = valueSeries
        val measurementSeriesId = series.seriesId
        val dateTime = state.value.data.dateTime
        // The selected index must lie within values, or this throws before anything is stored.
        val value = series.values[state.value.data.selectedValueIndex].toString()
        // If no unit exists for the series, this throws and no measurement is added.
        val unit = unitRepository.getUnitSymbol(series.seriesId.toLong()).ifEmpty { null }
            ?: throw IllegalArgumentException("Unit not found for seriesId: ${valueSeries.seriesId}")
        return measurementRepository.addMeasurement(
            seriesId = measurementSeriesId,
            date = dateTime,
            value = value,
            unit = unit
        )
    }

    /**
     * Asks before discarding changes to an existing measurement, otherwise navigates back
     */
    fun validateAndSave() {
        val selectedMeasurement = selectedMeasurement
        if (selectedMeasurement != null) {
            if (isChanged(selectedMeasurement)) {
                val state = this.state
                val currentState = state.value
                state.value = currentState.copy(data = currentState.data.copy(isUnsavedChangesDialogShown = true))
            } else {
                pendingEvents.trySend(MedicationLogEvent.Back)
            }
        } else {
            pendingEvents.trySend(MedicationLogEvent.Back)
        }
    }

    suspend fun buildUpdate(selectedMeasurement: MeasurementRecord): UpdateMeasurement {
        val id = selectedMeasurement.id
        val measurementSeriesId = selectedMeasurement.seriesId
        val value = valueSeries.values[state.value.data.selectedValueIndex].toString()
        val dateTime = state.value.data.dateTime
        // The picked local date-time is read in the default zone and then formatted as UTC.
        val referenceDateUtc = dateTimeProvider.formatUtc(
            dateTime.atZone(dateTimeProvider.defaultZone())
        )
        // The !! cannot fail here, because a null seriesId already threw while valueSeries was
        // being initialized.
        val units = unitRepository.getUnitSymbol(seriesId!!.toLong()).ifEmpty { null }
            ?: throw IllegalArgumentException("Unexpected unit: ${selectedMeasurement.source}")
        return UpdateMeasurement(id, measurementSeriesId.toLong(), value, referenceDateUtc, units, null)
    }

    /**
     * Enable the save button only while connected and, for an existing measurement, after a change
     */
    fun results() {
        val state = this.state
        val viewState = state.value
        val isEnabled = if (connectionManager.isEnabled) {
            // A new measurement has no selection, so save is enabled whenever the connection is
            // up.
            selectedMeasurement?.let { measurement -> isChanged(measurement) } ?: true
        } else {
            false
        }
        state.value = viewState.copy(data = viewState.data.copy(isSaveEnabled = isEnabled))
    }

}

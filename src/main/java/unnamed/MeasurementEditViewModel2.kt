package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Edits existing symptom logs or logs new ones. When isDateUnset is true, every entry is compared
 * and saved as the value "0".
 */
class MeasurementEditViewModel2(
    private val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    private val dispatcher: CoroutineDispatcher,
    private val dateTimeHelper: DateTimeHelper,
    private val unitRepository: UnitRepository,
    private val logRepository: MeasurementRepositoryImplementation,
    private val connectionManager: ObservableToggle,
    private val analytics: SyncScheduler,
) : BaseViewModel<SymptomsViewState>(logger) {

    /**
     * When true, entries are built and compared as "0", unchecked state is ignored, and analytics
     * logs a single "none" event.
     */
    var isDateUnset: Boolean = false

    /** Logs of the entry being edited, or null when a new entry is logged. */
    val existingLogs: List<LogEntry>? by lazy {
        savedStateHandle.get<List<LogEntry>>("seriesMeasurementEntryForEdit")
    }

    val analyticsSource: String by lazy {
        savedStateHandle.get<String>("LOGGING_ROUTE").orEmpty()
    }

    var selectedDate: ZonedDateTime = dateTimeHelper.currentZonedDateTime()

    var pendingEntries: List<DayEntry> = emptyList()

    val validationEvents = Channel<SymptomsLogEvent>()
    val saveEvents = Channel<SaveEvent>()

    init {
        val initialTime by lazy {
            // Long.MIN_VALUE marks a missing "time" argument, so the current time is used instead.
            savedStateHandle.get<Long>("dateAndTimeForPickers") ?: Long.MIN_VALUE
        }
        // An edited entry keeps the time it was logged at.
        selectedDate = existingLogs?.firstOrNull()?.let { dateTimeHelper.toZonedDateTime(it.referenceDate.time) } ?: if (initialTime != Long.MIN_VALUE) dateTimeHelper.toZonedDateTime(initialTime) else dateTimeHelper.currentZonedDateTime()

        state = MutableStateFlow(
            StateValue(
                SymptomsViewState(false, emptyList(), false, false, true, false, false, false, selectedDate, false),
                EmptyValues
            )
        )

        // Entries load off the main thread. Until they arrive, pendingEntries is empty and
        // hasChanges depends only on isDateUnset; once they do, canSave is recomputed.
        viewModelScope.launch(dispatcher) {
            pendingEntries = symptomEntries(unitRepository, existingLogs)
            state.update { it.copy(data = it.data.copy(symptoms = pendingEntries, actionButtonEnabled = canSave())) }
        }
        viewModelScope.launch(dispatcher) {
            // canSave is recomputed here when the connection toggle emits; the screen recomputes it
            // when entries or the date change.
            connectionManager.enabledFlow.collect {
                // Both loads run at once on the dispatcher: each changes its fields of the latest state,
                // and canSave is read within the update, so it sees the entries loaded by then.
                state.update { value -> value.copy(data = value.data.copy(actionButtonEnabled = canSave(), showOfflineBanner = !it)) }
            }
        }
    }

    suspend fun saveNewLogs() {
        val logs = buildNewLogs()
        // send suspends until a collector receives the event.
        saveEvents.send(SaveEvent.Create(logs, selectedDate.toLocalDate()))
        logAnalytics("Log Measurement")
    }

    suspend fun saveEditedLogs(logs: List<LogEntry>) {
        // first() throws on an empty list, so at least one existing log is required.
        require(logs.first().referenceDate != null) { "Reference date for an existing log cannot be null" }
        val date = dateTimeHelper.formatUtc(selectedDate)
        val updates = buildUpdates(date)
        // send suspends until a collector receives the update.
        saveEvents.send(SaveEvent.Update(updates, selectedDate.toLocalDate()))
        logAnalytics("Edit Measurement")
    }

    fun canSave() = hasChanges() && connectionManager.isEnabled

    fun hasChanges(): Boolean {
        val checkedLogs = pendingEntries.any { it.isChecked }
        val logs = existingLogs
        if (logs != null) {
            // A value that differs from the logged one skips the date comparison.
            run compareValues@{
                pendingEntries.forEach {
                    val loggedValue = logs.firstOrNull { entry -> entry.subTypeId == it.typeId }?.valueStr
                    val symptomValue = if (isDateUnset) "0" else it.value.toString()
                    if (loggedValue != symptomValue) {
                        return@compareValues
                    }
                }

                // The reference date comes from the first existing log only.
                val symptomDate = dateTimeHelper.toZonedDateTime(logs.first().referenceDate.time)
                if (selectedDate.isEqual(symptomDate)) {
                    return false
                }
            }
        }

        // New entries count as changed if any entry is checked or the date is unset.
        return checkedLogs || isDateUnset
    }

    /**
     * Builds one measurement per entry, all at selectedDate, sent as one group (one correlator), which the read
     * path shows as one entry. Throws if the series has no unit.
     */
    suspend fun buildNewLogs(): List<NewMeasurement> {
        return logRepository.addMeasurement(null, state.value.data.symptoms.map { entry ->
            val seriesId = MeasurementSeries.SYMPTOMS.seriesId
            val dateTime = selectedDate.toLocalDateTime()
            val value = if (isDateUnset) "0" else entry.value.toString()
            val unit = unitRepository.unitName(seriesId)
                ?: throw IllegalArgumentException("Unit not found for seriesId: $seriesId")
            manualMeasurement(seriesId, dateTime, entry.typeId, value, unit)
        })
    }

    suspend fun buildUpdates(date: String): List<UpdateMeasurement> {
        val updates = ArrayList<UpdateMeasurement>()
        for (entry in state.value.data.symptoms) {
            val measurementId = entry.measurementId
            val series = MeasurementSeries.SYMPTOMS
            val seriesId = series.seriesId
            // Unchecked entries and an unset date are saved as "0".
            val value = (if (entry.isChecked && !isDateUnset) entry.value else 0).toString()
            // Unlike buildNewLogs, a missing unit falls back to an empty string instead of
            // throwing.
            val unit = unitRepository.unitName(series.seriesId) ?: ""
            updates.add(UpdateMeasurement(measurementId, seriesId.toLong(), value, date, unit, null))
        }
        return updates
    }

    fun logAnalytics(name: String) {
        if (isDateUnset) {
            analytics.log(name, MeasurementSeries.SYMPTOMS.seriesId, source = analyticsSource)
        } else state.value.data.symptoms.filter { it.value > 0 }.forEach {
            analytics.log(
                name,
                MeasurementSeries.SYMPTOMS.seriesId,
                value = it.value.toLong(),
                source = analyticsSource
            )
        }
    }

    /**
     * Editing with changes shows the unsaved-changes dialog instead of emitting Empty. New entries
     * always emit Empty.
     */
    fun validate() {
        if (existingLogs != null) {
            if (hasChanges()) {
                state.update { it.copy(data = it.data.copy(showUnsavedChangesDialog = true)) }
            } else {
                validationEvents.trySend(SymptomsLogEvent.Empty)
            }
        } else {
            validationEvents.trySend(SymptomsLogEvent.Empty)
        }
    }

}

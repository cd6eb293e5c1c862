/*
 * Backs a screen for entering or editing one blood pressure reading made of systolic, diastolic
 * and an optional pulse value. Construction reads the entries and source passed in the
 * SavedStateHandle, rebuilds any existing log and seeds the state flow. After that, one collector
 * keeps isSaveEnabled in step with every state change, and another waits for saveRequested to turn
 * true. A save request either sends UpdateMeasurement entries for the existing log's ids or builds
 * new measurements, and the result goes out on eventChannel together with the reading's day.
 * Dismissal either opens the cancel dialog, when an existing log was changed, or sends Dismiss on
 * the side-effect channel.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.measurement.model.UpdateMeasurement
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

class MeasurementEditViewModel3(
    val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    private val timeout: CoroutineDispatcher,
    val connectionManager: ObservableToggle,
    val dateTimeFormatter: DateTimeHelper,
    val seriesRepository: UnitRepository,
    val measurementRepository: MeasurementRepositoryImplementation,
    private val measurementLocalSyncScheduler: SyncScheduler,
    private val resourceProvider: AnswerListener,
    thirdPartySourceFormatter: ThirdPartySourceMapper,
) : BaseViewModel<BloodPressureState>(logger) {

    /**
     * Holds the series ids for the blood pressure readings and for the pulse reading, which lives
     * in a separate series.
     */
    companion object {
        const val ZERO_VALUE = 0
        val pulseSeriesId = SeriesType.PULSE_RATE.seriesId
        val bloodPressureSeriesId = SeriesType.BLOOD_PRESSURE.seriesId
    }

    private val _seriesIsInitialised by lazy { true }

    /**
     * Carries only Dismiss, which dismissChanges sends.
     */
    val _sideEffectChannel = Channel<BloodPressureLogEvent>()

    /**
     * Carries the Saved or Updated result of a save request, which the saveRequested collector
     * sends.
     */
    val eventChannel = Channel<BloodPressureLogEvent>()

    /**
     * Set to true to ask for a save. The collector resets it to false after each attempt, so the
     * next true counts as a new value for the state flow, which ignores repeated equal values.
     */
    val saveRequested = MutableStateFlow(false)

    /**
     * Null when nothing was passed for editing or deletion, or when the passed entries lack a
     * systolic or diastolic value. A null value makes the screen act as a new entry and save
     * through saveMeasurements.
     */
    private val _existingMeasurement: BloodPressureLog?

    init {

        // Entries passed for editing, or third party entries passed for deletion
        val existingEditMeasurements: List<SeriesMeasurementEntry>? =
            savedStateHandle.get<List<SeriesMeasurementEntry>>("seriesMeasurementEntryForEdit")

        val existingDeleteMeasurements: List<SeriesMeasurementEntry>? =
            savedStateHandle.get<List<SeriesMeasurementEntry>>("thirdPartySeriesMeasurementEntryForDelete")

        val thirdPartySourceRawName: String =
            thirdPartySourceFormatter.displayName(savedStateHandle.get<String>("thirdPartyMeasurementSource") ?: "")

        // The edit list wins when both lists are present. For example, passing only the delete
        // list gives isThirdParty true, while passing both lists gives false and uses the edit
        // entries.
        val measurements: List<SeriesMeasurementEntry>? = existingEditMeasurements ?: existingDeleteMeasurements
        val isThirdParty = existingEditMeasurements == null && existingDeleteMeasurements != null


        // Build the existing log from the passed entries
        _existingMeasurement = measurements?.let { existing ->
            val systolicLog = existing.firstOrNull { it.subTypeId == SubType.Systolic.subTypeId }
            val diastolicLog = existing.firstOrNull { it.subTypeId == SubType.Diastolic.subTypeId }
            val pulseLog = existing.firstOrNull { it.subTypeId == SubType.Pulse.subTypeId }

            // Pulse is optional, and the log takes its reference date from the systolic entry
            // only.
            if (systolicLog != null && diastolicLog != null) {
                BloodPressureLog(
                    systolicLog.id,
                    systolicLog.valueStr,
                    diastolicLog.id,
                    diastolicLog.valueStr,
                    pulseLog?.id,
                    pulseLog?.valueStr,
                    systolicLog.referenceDate,
                    isThirdParty,
                    thirdPartySourceRawName
                )
            } else {
                // The error is logged and the screen falls back to a new, empty entry instead of
                // failing.
                val error = Error("Existing blood pressure log is missing systolic or diastolic value")
                logger.logError(error)
                null
            }
        }


        val systolicValue = _existingMeasurement?.systolicValue ?: ""
        val diastolicValue = _existingMeasurement?.diastolicValue ?: ""
        // Unlike the two lines above, this keeps a null pulse from an existing log as null, which
        // isSaveEnabled treats as an optional pulse that may stay empty.
        val pulseValue = if (_existingMeasurement == null) "" else _existingMeasurement.pulseValue
        val heartRateLabel = resourceProvider.getString(R.string.measurements_heartrate)
        val optionalLabel = resourceProvider.getString(R.string.measurements_optional)
        // The heart rate field is labelled optional only for a new reading, as the heart rate
        // label, a space, then the optional label.
        val title = heartRateLabel.let {
            if (_existingMeasurement == null)
                it + " " + optionalLabel
            else it
        }

        // Picks the first of these that exists: the existing log's date, the date passed in the
        // saved state unless it is Long.MIN_VALUE, or the current time.
        val dateAndTimeForPickers = _existingMeasurement?.referenceDate?.let { dateTimeFormatter.toZonedDateTime(it.time) }
            ?: savedStateHandle.get<Long>("dateAndTimeForPickers")
                ?.takeIf { it != Long.MIN_VALUE }
                ?.let(dateTimeFormatter::toZonedDateTime)
            ?: dateTimeFormatter.currentZonedDateTime()


        val isEditMode = _existingMeasurement?.isThirdParty ?: false
        val thirdPartySource = _existingMeasurement?.thirdPartySource ?: ""

        // This is only a starting value, since the state collector below recomputes it through
        // isSaveEnabled as soon as it runs.
        val saveEnabled = _existingMeasurement != null


        val data = BloodPressureState(
            systolicValue = systolicValue,
            diastolicValue = diastolicValue,
            pulseValue = pulseValue,
            title = title,
            dateTime = dateAndTimeForPickers,
            isSaveEnabled = saveEnabled,
            isEditMode = isEditMode,
            thirdPartyMeasurementSource = thirdPartySource
        )

        // The casts to MutableStateFlow further down rely on state being this instance.
        state = MutableStateFlow(StateValue(data, EmptyValues))

        viewModelScope.launch(timeout) {
            // Recomputes save enablement on every state change and writes only when the result
            // differs. Its own write re-emits once, then matches and stops instead of looping.
            state.collect { current ->
                val isEnabled = isSaveEnabled(current.data)
                if (current.data.isSaveEnabled != isEnabled) {
                    (state as MutableStateFlow<StateValue<BloodPressureState>>).value =
                        current.copy(data = current.data.copy(isSaveEnabled = isEnabled))
                }
            }
        }

        viewModelScope.launch(timeout) {
            saveRequested.collect { requested ->
                if (requested) {
                    // What was saved (or the edits to send) goes to the screen, with the reading's day.
                    val day = state.value.data.dateTime.toLocalDate()
                    runSafely {
                        _existingMeasurement?.let {
                            BloodPressureLogEvent.Updated(updateMeasurements(
                                systolicLogId = it.systolicLogId,
                                diastolicLogId = it.diastolicLogId,
                                pulseLogId = it.pulseLogId
                            ), day)
                        } ?: BloodPressureLogEvent.Saved(saveMeasurements(), day)
                    }.onSuccess { eventChannel.send(it) }
                    // Reset whether or not the save succeeded, so a later request can fire again.
                    saveRequested.value = false
                }
            }
        }
    }

    /**
     * Only an edited existing log asks for confirmation; a new entry, or an existing one with no
     * changes, dismisses at once. trySend does not suspend, and on this unbuffered channel it
     * delivers only if a receiver is already waiting.
     */
    fun dismissChanges() {
        if (_existingMeasurement != null && hasChanges(state.value.data)) {
            val current = state.value
            (state as MutableStateFlow<StateValue<BloodPressureState>>).value =
                current.copy(data = current.data.copy(isOpenCancelDialog = true))
        } else {
            _sideEffectChannel.trySend(BloodPressureLogEvent.Dismiss)
        }
    }

    /**
     * Starts at true, so with no existing log there is always a change to save.
     */
    private fun hasChanges(data: BloodPressureState): Boolean {
        var hasChanged = true

        _existingMeasurement?.let { existing ->
            // A missing existing pulse value is not compared
            if (existing.systolicValue == data.systolicValue &&
                existing.diastolicValue == data.diastolicValue &&
                (existing.pulseValue == data.pulseValue || existing.pulseValue == null) &&
                existing.referenceDate == Date.from(data.dateTime.toInstant())
            ) {
                // For example, an existing 120/80 with no pulse counts as unchanged against data
                // of 120/80 with pulse "70" at the same instant. The date check compares Date
                // values, so any difference of a millisecond counts as a change.
                hasChanged = false
            }
        }

        return hasChanged
    }


    /**
     * Save needs a change, an enabled connection toggle, valid systolic and diastolic values, and
     * a pulse that is valid or, where the log had none, empty.
     */
    private fun isSaveEnabled(state: BloodPressureState): Boolean {
        var isEnabled = hasChanges(state) && connectionManager.isEnabled
        if (isEnabled) {
            val systolicValue = state.systolicValue
            val diastolicValue = state.diastolicValue
            val pulseValue = state.pulseValue

            val systolicIsValid = isValidValue(systolicValue)
            val diastolicIsValid = isValidValue(diastolicValue)

            // An existing pulse value may be changed but not cleared
            val pulseIsValid = if (_existingMeasurement?.pulseValue != null) {
                // A blank pulse fails here, because isValidValue rejects blank strings.
                pulseValue != null && isValidValue(pulseValue)
            } else {
                // For example, with no existing pulse, null, "" and "  " pass, "72" passes, and
                // "0" or "abc" fail.
                pulseValue.isNullOrBlank() || pulseValue?.let { isValidValue(it) } ?: false
            }
            isEnabled = systolicIsValid && diastolicIsValid && pulseIsValid
        }

        return isEnabled
    }


    /**
     * Accepts numbers above 0 and up to 1000 inclusive. For example, "120" and "1000" pass, while
     * "1000.5", "0", "-5" and "abc" fail; an unparsable string is treated as 0.0 and so fails.
     */
    private fun isValidValue(value: String): Boolean {
        if (value.isBlank()) return false

        val number: Double? = parseDouble(value)

        return (number ?: 0.0) > 0.0 && (number ?: 0.0) <= 1000.00
    }

    private fun parseDouble(value: String): Double? = runCatching { value.toDouble() }.getOrNull()


    /**
     * Reads the current state once, so every reading shares one timestamp. Systolic and diastolic
     * always go into the list, and pulse goes in only when it is not blank.
     */
    private suspend fun saveMeasurements(): List<Any?> {

        val data = state.value.data

        val systolicValue = data.systolicValue
        val diastolicValue = data.diastolicValue
        val timestamp = data.dateTime

        // Throws if the blood pressure series' unit is missing, before any measurement is inserted.
        val seriesId =
            requireNotNull(seriesRepository.unitName(bloodPressureSeriesId))

        // The readings of one log go out as one group (one correlator), which the read path pairs.
        return measurementRepository.addMeasurement(null, buildList {
            val systolicMeasurement = insertMeasurement(
                subType = SubType.Systolic,
                value = systolicValue,
                timestamp = timestamp,
                seriesId = seriesId,
                seriesTypeId = bloodPressureSeriesId
            )

            val diastolicMeasurement = insertMeasurement(
                subType = SubType.Diastolic,
                value = diastolicValue,
                timestamp = timestamp,
                seriesId = seriesId,
                seriesTypeId = bloodPressureSeriesId
            )

            add(systolicMeasurement)
            add(diastolicMeasurement)

            val pulseValue = data.pulseValue

            if (!pulseValue.isNullOrBlank()) {
                // The pulse unit is looked up only when a pulse is present, and this check runs
                // after the systolic and diastolic insertMeasurement calls have already run.
                val pulseSeriesUid =
                    requireNotNull(seriesRepository.unitName(pulseSeriesId))

                val pulseMeasurement = insertMeasurement(
                    subType = SubType.Pulse,
                    value = pulseValue,
                    timestamp = timestamp,
                    seriesId = pulseSeriesUid,
                    seriesTypeId = pulseSeriesId
                )
                add(pulseMeasurement)
            }
        })
    }


    /**
     * Normalises the value through Double before passing it on, so "120" becomes "120.0".
     * Unparsable text would become "0.0", but isSaveEnabled keeps save disabled for such text.
     */
    private suspend fun insertMeasurement(
        subType: SubType,
        value: String,
        timestamp: ZonedDateTime,
        seriesId: String,
        seriesTypeId: Int,
    ): FitSession {

        // The zone is dropped here, and only the local wall-clock time is passed on.
        val localDateTime = timestamp.toLocalDateTime()
        val subTypeId = subType.subTypeId

        val valueStr = (parseDouble(value) ?: 0.0).toString()


        // seriesId is the series' unit, as the backend names it.
        return manualMeasurement(seriesTypeId, localDateTime, subTypeId, valueStr, seriesId)
    }

    /**
     * Builds one UpdateMeasurement per existing log id from the current state and tracks an edit
     * event per reading. It does not send the list itself; the list goes back to the save
     * collector inside the Updated event.
     */
    private suspend fun updateMeasurements(
        systolicLogId: Long,
        diastolicLogId: Long,
        pulseLogId: Long?
    ): List<UpdateMeasurement> {

        val data: BloodPressureState = state.value.data

        val systolicValue = data.systolicValue
        val diastolicValue = data.diastolicValue
        val timestamp = data.dateTime

        // Throws before any entry is built if the blood pressure unit is missing; the unit then
        // fills each entry's unit field.
        val seriesId =
            requireNotNull(seriesRepository.unitName(bloodPressureSeriesId))

        // Formatted once, so every entry carries the same UTC reference date.
        val dateTime = dateTimeFormatter.formatUtc(timestamp)

        val systolicEntry = UpdateMeasurement(
            id = systolicLogId,
            seriesId = bloodPressureSeriesId.toLong(),
            value = (parseDouble(systolicValue) ?: 0.0).toString(),
            referenceDate = dateTime,
            unit = seriesId,
            metadata = null
        )
        val diastolicEntry =
            UpdateMeasurement(
                id = diastolicLogId,
                seriesId = bloodPressureSeriesId.toLong(),
                value = (parseDouble(diastolicValue) ?: 0.0).toString(),
                referenceDate = dateTime,
                unit = seriesId,
                metadata = null
            )

        val list = mutableListOf(
            systolicEntry,
            diastolicEntry
        )

        // The edit is tracked for systolic and diastolic
        measurementLocalSyncScheduler.trackEvent("Edit Measurement", bloodPressureSeriesId)

        measurementLocalSyncScheduler.trackEvent("Edit Measurement", bloodPressureSeriesId)

        val pulseValue = data.pulseValue

        // A pulse entry is added only for a log that already had a pulse id, so a pulse typed into
        // a log without one is not sent here.
        if (pulseValue != null && pulseLogId != null) {
            val pulseSeriesUid = requireNotNull(seriesRepository.unitName(pulseSeriesId))

            val pulseEntry =
                UpdateMeasurement(
                    id = pulseLogId,
                    seriesId = pulseSeriesId.toLong(),
                    value = (parseDouble(pulseValue) ?: 0.0).toString(),
                    referenceDate = dateTime,
                    unit = pulseSeriesUid,
                    metadata = null
                )
            list.add(pulseEntry)

            // The edit is tracked for pulse
            measurementLocalSyncScheduler.trackEvent("Edit Measurement", pulseSeriesId)
        }

        return list
    }
}

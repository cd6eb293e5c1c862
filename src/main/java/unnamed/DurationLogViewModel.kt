/*
 * Backs a screen for creating or editing a log of minutes spent on an activity in the duration
 * series. Saved-state values choose the log being edited, the activity and the starting date, and
 * init builds the picker state from them and starts watching connectivity. The hour and
 * five-minute picker indices are turned into total minutes for saving, change detection and
 * tracking. Creating or updating a log sends an event on pendingEvents, which suspends until it is
 * collected, and only then marks the state saved.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state for logging a duration; editing mode applies whenever a log is stored in the saved
 * state under seriesMeasurementEntryForEdit.
 */
class DurationLogViewModel(
    val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    val scope: CoroutineDispatcher,
    val timeProvider: DateTimeHelper,
    val unitRepository: UnitRepository,
    val saveMeasurement: MeasurementRepositoryImplementation,
    val connectionManager: ObservableToggle,
    val resourceProvider: Context,
    val logRepository: SyncScheduler,
    val userDataStorage: PreferencesRepository,
) :
    BaseViewModel<LogActivityViewState>(
        logger
    ) {

    /**
     * True exactly when selectedLog finds a log, read once and cached by lazy.
     */
    val isEditing = lazy {
        getSelectedLog() != null
    }

    /**
     * Read from the saved state on first access only, so later changes to that key are not seen.
     */
    val selectedLog = lazy {
        savedStateHandle.get<MeasurementLog>("seriesMeasurementEntryForEdit")
    }

    // The activity (a subtype of the duration series): the one chosen for a new log, else the
    // opened log's.
    val activityId: Long = savedStateHandle.get<Int>("metadataActivityId")?.takeIf { it != 0 }?.toLong()
        ?: savedStateHandle.get<MeasurementLog>("seriesMeasurementEntryForEdit")?.subTypeId ?: 0L

    val isLoading = lazy {
        false
    }

    /**
     * The opened log's value parsed as whole minutes; null when no log is open or its text is not
     * an integer.
     */
    val durationValue = lazy{
        getSelectedLog()?.valueStr?.toIntOrNull()
    }

    val unitText = lazy {
        resourceProvider.getString(R.string.minutes_unit)
    }

    init {
        // An opened log keeps its date; a new one starts at the picker's date, if one was given.
        val pickerMillis = savedStateHandle.get<Long>("dateAndTimeForPickers")?.takeIf { it != Long.MIN_VALUE }
        // Priority is the opened log's date, then the picker's date, then the current time, so an
        // opened log ignores the picker value.
        val currentDateTime = getSelectedLog()?.let { timeProvider.toLocalDateTime(it.referenceDate.time) }
            ?: pickerMillis?.let(timeProvider::toLocalDateTime) ?: timeProvider.currentLocalDateTime()

        val dur = getDurationValue()
        // The activity's name, from the duration series' subtypes; an unknown one shows an empty
        // string.
        val refreshedSelected = unitRepository.getSubTypes(MeasurementSeries.DURATION.seriesId.toLong()).firstOrNull { it.id == activityId }?.name

        val selectedDisplay = refreshedSelected ?: ""

        // Initial picker indices come from the stored minutes: 95 gives hours index 95 / 60 = 1
        // and minutes index 35 / 5 = 7, so 1 hour 35 minutes; 97 gives the same indices, because a
        // remainder under five minutes is dropped.
        state = MutableStateFlow(
            StateValue(
                LogActivityViewState(
                    selectedDisplay, currentDateTime, (dur ?: 0) / 60, (dur ?: 0) % 60 / 5, hourOptions(), minuteOptions(this, 5, 11),
                    false, false, false, false, "", false, false, false, false, false
                ),
                EmptyValues
            )
        )

        // Each connectivity change first toggles the offline banner and then recomputes
        // isSaveEnabled, because canSave depends on the connection.
        viewModelScope.launch(scope) {
            connectionManager.enabledFlow.collect { online ->
                updateState { it.copy(data = it.data.copy(isOfflineBannerShown = !online)) }
                refreshCanSave()
            }
        }
    }


    /**
     * Example: hoursIndex 2 and minutesIndex 3 give 2 * 60 + 3 * 5 = 135 minutes.
     */
    companion object{
        // Every minutes step stands for five minutes.
        fun totalMinutes(c: LogActivityViewState): Int =
            (c.minutesIndex * 5 ) + (c.hoursIndex * 60)
    }

    /**
     * Thirteen labels where the index equals the hour count, "0" through "12 hours", which is what
     * lets totalMinutes multiply the index by 60.
     */
    fun hourOptions(): ArrayList<String> {
        var list = ArrayList<String>().apply {
            val hour = resourceProvider.getString(R.string.hour)
            val hours = resourceProvider.getString(R.string.hours)

            add("0")
            add("1 $hour")

            for (h in 2 .. 12){
                add("$h $hours")
            }
        }

        return list
    }

    /**
     * Builds l + 1 labels of s times the index; with s = 5 and l = 11 they run from 0 to 55
     * minutes in twelve steps.
     */
    fun minuteOptions(
        c: DurationLogViewModel,
        s: Int,
        l: Int
    ): ArrayList<String> = ArrayList<String>().apply {
        val minute = c.resourceProvider.getString(R.string.minutes_unit)
        (0..l).forEach {
            add("${(s*it)} ${minute}")
        }
    }

    /**
     * Keeps the log's id and series and takes the value from the picker total; the picker date is
     * read in the device's default zone and formatted as UTC. Throws when the duration series has
     * an empty unit symbol, and metadata is always null.
     */
    suspend fun buildUpdate(s: MeasurementLog): UpdateMeasurement{

        val c = state.value.data
        val id = s.id
        val series_id =s.seriesId
        val quantity= totalMinutes(c).toString()
        val dateTimeDeviceDefaultTimeZone =
            c.dateTime.atZone(timeProvider.defaultZone())

        val dateUtcString =
            timeProvider.formatUtc(dateTimeDeviceDefaultTimeZone)

        val unitStr = unitRepository.getUnitSymbol(MeasurementSeries.DURATION.seriesId.toLong()).ifEmpty { null }
            ?: throw IllegalArgumentException("Unexpected unit: ${s.unitStr}")
        val hcpId = null

        return UpdateMeasurement(
            id = id, seriesId = series_id.toLong(), value = quantity,
            referenceDate = dateUtcString, unit = unitStr , metadata = hcpId)
    }

    fun getDurationValue() = durationValue.value

    fun getSelectedLog() = selectedLog.value

    /**
     * Compares the log's date, converted to local time, with the picked date, and its value text
     * with the total as text, so "90" against a 90-minute total counts as unchanged.
     */
    fun isChanged(update: MeasurementLog): Boolean {
        val state = this.state.value
        val dateChanged =
            timeProvider.toLocalDateTime(update.referenceDate.time).equals(state.data.dateTime).not()
        val valChanged =
            update.valueStr != totalMinutes(state.data).toString()

        return dateChanged || valChanged
    }

    /**
     * Saving needs a connection and a non-zero total, and when editing, a change from the stored
     * log; a new log needs no change check.
     */
    fun canSave(): Boolean {
        return connectionManager.isEnabled && (getSelectedLog()?.let { tl ->
            isChanged(tl)
        } ?: true) && totalMinutes(state.value.data) != 0
    }
    /**
     * Unbuffered, so the trySend in submit only delivers when a receiver is already waiting.
     */
    val eventChannel: Channel<ActivityLogEvent> = Channel()
    /**
     * Carries created and updated results; sends here suspend the caller until a collector
     * receives.
     */
    val pendingEvents = Channel<ActivityLogEvent>()

    fun refreshCanSave() {
        // Also called from the connection's collector on the view model's dispatcher: only this field of the latest state.
        val enabled = canSave()
        updateState { it.copy(data = it.data.copy(isSaveEnabled = enabled)) }
    }

    // Asks for confirmation when an edited log has unsaved changes, otherwise leaves the screen.
    fun submit() {
        val selected = getSelectedLog()
        if (selected != null && isChanged(selected))
            state.value =
                state.value.copy(data = state.value.data.copy(showDiscardDialog = true))
        else eventChannel.trySend(ActivityLogEvent.NavigateBack)
    }

    /**
     * Adds a duration measurement with activityId as its subtype, which is 0 when neither
     * saved-state key supplied one; throws before saving when the unit symbol is empty.
     */
    suspend fun saveLog(): RawMeasurement {
        val vitalId = MeasurementSeries.DURATION.seriesId
        val dateTime = state.value.data.dateTime
        // The activity is the duration's subtype; quantity2 is the current picker total.
        val quantity = activityId
        val quantity2 = totalMinutes(state.value.data).toString()
        val unitStr = unitRepository.getUnitSymbol(vitalId.toLong()).ifEmpty { null }
            ?: throw IllegalArgumentException("Unit not found for seriesId: $vitalId")

        return saveMeasurement.addMeasurement(
            seriesId = vitalId,
            date = dateTime,
            subTypeId = quantity,
            value = quantity2,
            unit = unitStr
        )
    }

    /**
     * Order matters: the measurement is added, the Created event is delivered, and only then is
     * the state marked saved; if saveLog throws, no event, state change or tracking happens.
     */
    suspend fun createNewLog() {
        val created = saveLog()

        // send on this unbuffered channel suspends until a collector takes the result.
        pendingEvents.send(
            ActivityLogEvent.Created(
                listOf(created),
                state.value.data.dateTime.toLocalDate()
            )
        )
        state.value =
            state.value.copy(data = state.value.data.copy(isSaveEnabled = false, isSaved = true))

        val series = MeasurementSeries.DURATION
        // Tracks the saved total in minutes with the localized minutes label as its unit.
        logRepository.trackSeries(series.seriesId, totalMinutes(state.value.data).toLong(), unitText.value)
        userDataStorage.addLoggedSeriesMeasurement(series.seriesMeasurementsString)
    }

    /**
     * Makes no repository call itself: the built update goes to whoever collects pendingEvents,
     * after which the state is marked saved and the edit is tracked.
     */
    suspend fun updateMeasurement(selected: MeasurementLog) {
        val offlineLog: UpdateMeasurement = buildUpdate(selected)

        val payload = listOf(offlineLog)

        pendingEvents.send(
            ActivityLogEvent.Updated(
                measurementList1 = payload,
                date = state.value.data.dateTime.toLocalDate()
        ))
        state.value =
            state.value.copy(data = state.value.data.copy(isSaveEnabled = false, isSaved = true))

        logRepository.trackEvent("Edit Measurement", selected.seriesId)
    }
}

package unnamed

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
 * state under KEY_SELECTED_DURATION_LOG.
 */
class DurationLogViewModel(
    val savedStateHandle: SavedStateHandle,
    logger: Logger2,
    val scope: CoroutineDispatcher,
    val timeProvider: Clock2,
    val unitRepository: UnitRepository,
    val saveMeasurement: SaveMeasurementUseCase,
    val connectionManager: ConnectionManager,
    val resourceProvider: ResourceProvider,
    val logRepository: LogRepository,
    val userDataStorage: UserDataStorage,
    val userPreferences: UserPreferences,
    unitLoader: UnitLoader,
    val appSettings: AppSettings
) :
    BaseViewModel<LogActivityViewState>(
        logger
    ) {

    val isEditing = lazy {
        getSelectedLog() != null
    }

    val selectedLog = lazy {
        savedStateHandle.get<MeasurementLog>(KEY_SELECTED_DURATION_LOG)
    }

    val isLoading = lazy {
        false
    }

    val durationValue = lazy{
        getSelectedLog()?.valueStr?.toIntOrNull()
    }

    val unitText = lazy {
        resourceProvider.getString(R.string.minutes_unit)
    }

    init {
        val currentDateTime = timeProvider.now()

        val dur = getDurationValue()
        // The stored value is used as a Long key into the loader's map; a missing value or missing
        // entry shows an empty string.
        val refreshedSelected = dur?.let { unitLoader.first.value[it.toLong()] }

        val selectedDisplay = refreshedSelected ?: ""

        state = MutableStateFlow(
            StateValue(
                LogActivityViewState(
                    selectedDisplay, currentDateTime, 0, 0, emptyList(), emptyList(),
                    false, false, false, false, "", false, false, false, false, false
                ),
                IdleStatus
            )
        )

        viewModelScope.launch(scope) {
        }
        viewModelScope.launch(scope) {
        }
    }


    /**
     * Example: hoursIndex 2 and minutesIndex 3 give 120 + 15 = 135 minutes.
     */
    companion object{
        // Every minutes step stands for five minutes.
        fun totalMinutes(c: LogActivityViewState): Int =
            (c.minutesIndex * 5 ) + (c.hoursIndex * 60)
    }

    /**
     * Thirteen entries, so each index equals its hour count, as totalMinutes expects; index 1 uses
     * the singular word.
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
     * The range is inclusive, giving l + 1 entries; s = 5 and l = 11 list 0 through 55.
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
     * The quantity comes from the current picker state, not from s, and the local time is turned
     * into a UTC string via the device zone.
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

        // Throws when no unit is selected for the duration series.
        val unitStr = unitRepository.getSelectedUnitStr(MeasurementSeries.DURATION.seriesId)
            ?: throw IllegalArgumentException("Unexpected unit: ${s.unitStr}")
        val hcpId = null

        return UpdateMeasurement(
            id = id, series_id = series_id, quantity = quantity,
            date = dateUtcString, unitStr = unitStr , hcpId = hcpId)
    }

    fun getDurationValue() = durationValue.value

    fun getSelectedLog() = selectedLog.value

    /**
     * Values are compared as text, so a stored "090" counts as changed against 90.
     */
    fun isChanged(update: MeasurementLog): Boolean {
        val state = this.state.value
        val dateChanged =
            timeProvider.toLocalDateTime(update.date).equals(state.data.dateTime).not()
        val valChanged =
            update.valueStr != totalMinutes(state.data).toString()

        return dateChanged || valChanged
    }

    /**
     * A new log only needs a connection and a non-zero total; zero minutes is never saveable.
     */
    fun canSave(): Boolean {
        return connectionManager.isConnected() && (getSelectedLog()?.let { tl ->
            isChanged(tl)
        } ?: true) && totalMinutes(state.value.data) != 0
    }
    val eventChannel: Channel<NavigationEvent3> = Channel()
    val pendingEvents = Channel<LogResultEvent>()

    fun refreshCanSave() {
        state.value =
            state.value.copy(
                data = state.value.data.copy(isSaveEnabled = canSave())
            )
    }

    // Asks for confirmation when an edited log has unsaved changes, otherwise leaves the screen.
    fun submit() {
        val selected = getSelectedLog()
        if (selected != null && isChanged(selected))
            state.value =
                state.value.copy(data = state.value.data.copy(showDiscardDialog = true))
        else eventChannel.trySend(NavigationEvent3.NavigateBack)
    }

    suspend fun saveLog(): Any? {
        val vitalId = MeasurementSeries.DURATION.seriesId
        val dateTime = state.value.data.dateTime
        // quantity is the value first loaded from the selected log, while quantity2 is the current
        // picker total.
        val quantity = getDurationValue()?.toLong()
        val quantity2 = totalMinutes(state.value.data).toString()
        val unitStr = unitRepository.getSelectedUnitStr(vitalId)
            ?: throw IllegalArgumentException("Unit not found for seriesId: $vitalId")

        return saveMeasurement.save(
            seriesId = vitalId,
            dateTime = dateTime,
            quantity = quantity,
            quantity2 = quantity2,
            unitStr = unitStr
        )
    }

    suspend fun createNewLog() {
        val created = saveLog()

        // trySend on this unbuffered channel drops the result when no collector is waiting.
        pendingEvents.trySend(
            LogResultEvent.Created(
                listOf(created),
                state.value.data.dateTime.toLocalDate()
            )
        )
        state.value =
            state.value.copy(data = state.value.data.copy(isSaveEnabled = false, isSaved = true))

        val series = MeasurementSeries.DURATION
        logRepository.logMeasurementAdded(series.seriesId, getDurationValue()?.toLong(), unitText.value)
        getDurationValue()?.let { userPreferences.saveLastValue(it) }
        userDataStorage.remove(series.seriesMeasurementsString)
    }

    suspend fun updateMeasurement(selected: MeasurementLog) {
        val offlineLog: UpdateMeasurement = buildUpdate(selected)

        val payload = listOf(offlineLog)

        // send suspends until a collector takes the event, so the state change and logging below
        // wait for it.
        pendingEvents.send(
            LogResultEvent.Updated(
                measurementList1 = payload,
                date = state.value.data.dateTime.toLocalDate()
        ))
        state.value =
            state.value.copy(data = state.value.data.copy(isSaveEnabled = false, isSaved = true))

        logRepository.logMeasurementAction(
            action = "Edit Measurement",
            seriesId = selected.seriesId,
            vitalId = getDurationValue()?.toLong())
    }
}

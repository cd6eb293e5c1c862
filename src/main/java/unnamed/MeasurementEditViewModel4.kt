/*
 * Backs a mood-logging screen that either creates a new mood measurement or edits one passed in
 * through saved state. The constructor seeds a default view state. It then loads any existing
 * measurement into that state on the injected dispatcher, and recomputes the save-enabled flag
 * whenever the connection toggle emits. Saving needs a connection, a selected rating and, for
 * edits, a difference from the stored record. addMeasurement or updateMeasurement build a payload
 * from the current state, hand it to collectors through saveChannel, then lock the form in a
 * progress state and report to the sync scheduler, while back navigation goes through
 * errorChannel.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import com.garvavia.measurement.model.UpdateMeasurementMetadata
import com.garvavia.model.api.MeasurementMetadata
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MeasurementEditViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    private val dispatcher: CoroutineDispatcher,
    private val dateHelper: DateTimeHelper,
    private val unitRepository: UnitRepository,
    private val measurementRepository: MeasurementRepositoryImplementation,
    private val connectionManager: ObservableToggle,
    private val syncScheduler: SyncScheduler
) : BaseViewModel<LogMoodViewState>(logger) {

    /**
     * Null means the screen is adding a new measurement; otherwise every edit check compares
     * against this record.
     */
    private val existingMeasurement: MeasurementRecord? by lazy { savedStateHandle["seriesMeasurementEntryForEdit"] }
    /** The screen the log was opened from, as analytics names it; "" when none was given. */
    private val unitName: String by lazy { savedStateHandle.get<String>("LOGGING_ROUTE") ?: "" }

    /**
     * Buffered, so navigation events sent with trySend from onSaveClicked are held until the
     * screen collects them.
     */
    val errorChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * Rendezvous channel: send in addMeasurement and updateMeasurement suspends until a collector
     * takes the event, so the progress state is set only after that hand-off.
     */
    val saveChannel = Channel<MoodSaveEvent>()

    init {
        // The state must be assigned before the two coroutines below launch, since both read and
        // copy it.
        state = MutableStateFlow(
            StateValue(
                LogMoodViewState(
                    dateHelper.currentLocalDateTime(),
                    null,
                    emptyList(),
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
                ),
                EmptyValues
            )
        )

        // Load the existing measurement into the state
        viewModelScope.launch(dispatcher) {
            // Replaces the default rating, tags and time with the stored ones, turning the stored
            // reference date into local time so hasChanges compares like with like.
            existingMeasurement()?.let { measurement ->
                state.value = state.value.copy(
                    data = state.value.data.copy(
                        selectedMoodRating = measurement.valueStr.toMoodRating(),
                        selectedTags = measurement.context.map { MoodTag(it) },
                        dateTime = dateHelper.toLocalTime(measurement.referenceDate)
                    )
                )
            }
        }

        // Connection status
        viewModelScope.launch(dispatcher) {
            connectionManager.enabledFlow.collect { updateSaveEnabled() }
        }

    }

    fun updateSaveEnabled() {
        // Also called from the connection's collector on the view model's dispatcher: only this field of the latest state.
        val enabled = canSave()
        // Once showProgress is true after a save, this stays false even when the connection comes
        // back.
        state.update { it.copy(data = it.data.copy(isSaveEnabled = enabled && !it.data.showProgress)) }
    }

    private suspend fun buildMeasurementMetadata(): RawMeasurement {
        val moodSeries = MeasurementSeries.MOOD
        val measurementMetadata = mutableListOf<MeasurementMetadata>()
        val tags = state.value.data.selectedTags.map { it.tag }
        if (tags.isNotEmpty()) {
            // Tags are stored as one joined value, e.g. ["calm", "tired"] becomes "calm;tired";
            // with no tags, no metadata entry is sent.
            measurementMetadata.add(MeasurementMetadata(MoodScope.Context.networkKey(), tags.joinToString(";")))
        }

        // The repository builds the new record; a missing unit for the mood series fails with
        // IllegalArgumentException before anything is sent.
        return measurementRepository.addMeasurement(
            seriesId = moodSeries.seriesId,
            date = state.value.data.dateTime,
            value = state.value.data.selectedMoodRating?.moodType?.value.toString(),
            unit = unitRepository.unitName(moodSeries.seriesId)
                ?: throw IllegalArgumentException("Unit not found for seriesId: ${moodSeries.seriesId}"),
            metadata = measurementMetadata.map { Metadata(it.key, it.value) })
    }

    fun existingMeasurement(): MeasurementRecord? {
        return existingMeasurement
    }

    // True when the date, mood value or tags differ from the stored measurement
    private fun hasChanges(measurement: MeasurementRecord): Boolean {
        // Any single difference returns true; tags are compared sorted, so their order in the
        // selection does not count.
        if (dateHelper.toLocalTime(measurement.referenceDate) == state.value.data.dateTime) {
            val valueStr = measurement.valueStr
            val moodValue = state.value.data.selectedMoodRating?.moodType?.value
            // Compared as strings: a rating whose value is 3 matches a stored valueStr of "3".
            if (valueStr == moodValue.toString()) {
                val storedTags = measurement.context.sorted()
                val selectedTags = state.value.data.selectedTags.map { it.tag }
                if (storedTags == selectedTags.sorted()) {
                    return false
                }
            }
        }
        return true
    }

    private fun canSave(): Boolean {
        // For a new entry the last term is true, so only the connection and a chosen rating
        // matter.
        return connectionManager.isEnabled && state.value.data.selectedMoodRating != null && (existingMeasurement()?.let { hasChanges(it) } ?: true)
    }

    fun onSaveClicked() {
        // For an edit with pending changes this shows the unsaved-changes dialog instead of
        // leaving; unchanged edits and new entries just navigate back.
        existingMeasurement()?.let {
           if (hasChanges(it)) {
                state.value = state.value.copy(
                    data = state.value.data.copy(isUnsavedChangesDialogShown = true)
                )
           } else {
               // The channel is buffered, so trySend keeps the event until a collector
               // receives it.
               errorChannel.trySend(NavigationEvent.NavigateBack)

           }
        } ?: errorChannel.trySend(NavigationEvent.NavigateBack)
    }

    private suspend fun buildUpdateMeasurement(existingMeasurement: MeasurementRecord): UpdateMeasurement {
        val measurementMetadata = mutableListOf<UpdateMeasurementMetadata>()

        val tags = state.value.data.selectedTags.map { it.tag }
        if (tags.isNotEmpty()) {
            measurementMetadata.add(
                UpdateMeasurementMetadata(
                    key = MoodScope.Context.networkKey(),
                    value = tags.joinToString(";")
                )
            )
        }

        // Keeps the stored id and series, but the date is rebuilt from the edited local time in
        // the default zone and formatted as UTC.
        return UpdateMeasurement(
            id = existingMeasurement.id,
            seriesId = existingMeasurement.seriesId.toLong(),
            value = state.value.data.selectedMoodRating?.moodType?.value.toString(),
            referenceDate = dateHelper.formatUtc(state.value.data.dateTime.atZone(dateHelper.defaultZone())),
            unit = unitRepository.unitName(MeasurementSeries.MOOD.seriesId)
                ?: throw IllegalArgumentException("Unexpected unit: ${existingMeasurement.unitStr}"),
            metadata = measurementMetadata
        )
    }

    suspend fun addMeasurement() {
        val measurement = buildMeasurementMetadata()

        saveChannel.send(
            MoodSaveEvent.Added(
                measurements = listOf(measurement),
                date = state.value.data.dateTime.toLocalDate()
            )
        )

        // Disables save and shows progress; because showProgress is set, updateSaveEnabled cannot
        // turn save back on.
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, showProgress = true)
        )
        // Reports the add under the mood series, with unitName as its source.
        syncScheduler.trackSeries(
            seriesId = MeasurementSeries.MOOD.seriesId,
            value = null,
            source = unitName,
        )
    }

    suspend fun updateMeasurement(existing: MeasurementRecord) {
        val measurement = buildUpdateMeasurement(existing)

        // As in addMeasurement, send suspends until a collector receives the event.
        saveChannel.send(
            MoodSaveEvent.Updated(
                measurements = listOf(measurement),
                date = state.value.data.dateTime.toLocalDate()
            )
        )

        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, showProgress = true)
        )
        // Edits are reported as a named event against the stored record's series id.
        syncScheduler.trackEvent("Edit Measurement", existing.seriesId)
    }
}

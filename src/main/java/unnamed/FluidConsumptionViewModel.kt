/*
 * Drives a screen for entering or editing one fluid-intake measurement. Construction reads the
 * saved-state arguments. A stored LoggedMeasurement switches the screen to edit mode and prefills
 * the view state; otherwise a new entry starts at the picker time or at the current time. Tag
 * edits copy the state and recompute isSaveEnabled through canSave, which compares against the
 * stored measurement. createMeasurement persists through the repository, updateMeasurement builds
 * an update object, and both report through savedEvents before logging analytics.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import com.garvavia.measurement.model.UpdateMeasurementMetadata
import com.garvavia.model.api.MeasurementMetadata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FluidConsumptionViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val measurementRepository: MeasurementRepositoryImplementation,
    private val dateTimeUtils: DateTimeHelper,
    private val appInsightsRepository: SyncScheduler,
    private val connectionManager: ObservableToggle,
    logger: TimberLogger,
) : BaseViewModel<FluidsViewState>(logger) {
    /**
     * Both channels are rendezvous channels: send suspends until a collector takes the event, and
     * trySend in save delivers only if a collector is already waiting.
     */
    val events: Channel<FluidsScreenEvent> =
        Channel()

    val savedEvents: Channel<MeasurementSavedEvent> =
        Channel()

    /**
     * This is null when the screen was opened for a new entry, and it is read from saved state
     * once, on first access.
     */
    val lastMeasurement: Lazy<LoggedMeasurement?> = lazy { savedStateHandle.get<LoggedMeasurement>("seriesMeasurementEntryForEdit") }

    private val title: Lazy<String?> = lazy { savedStateHandle.get<String>("LOGGING_ROUTE") }

    /**
     * Save is disabled and progress shown before the repository call, so the state reflects a save
     * in progress. Labels a and b are stored as one metadata entry with value a;b.
     */
    suspend fun createMeasurement() {
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, showProgress = true),
        )
        val tags = joinedTags()
        val metadata = MeasurementMetadata("FLUID_CONSUMPTION_TAGS", tags)
        // Blank tags are sent as no metadata at all.
        val measurement = measurementRepository.addMeasurement(
            SeriesType.FLUIDS.seriesId,
            state.value.data.dateTime,
            value = state.value.data.value.toString(),
            unit = defaultUnitOf(SeriesType.FLUIDS),
            metadata = (if (tags.isBlank()) emptyList() else listOf(metadata)).map {
                Metadata(it.key, it.value)
            },
        )
        // send suspends until a collector receives, so the analytics call below runs only after
        // the event is taken.
        savedEvents.send(
            MeasurementSavedEvent.Added(
                listOf(measurement),
                state.value.data.dateTime.toLocalDate(),
            ),
        )

        // The source is the LOGGING_ROUTE saved-state argument and may be null.
        appInsightsRepository.trackSeries(SeriesType.FLUIDS.seriesId, source = title.value)
    }

    /**
     * Unlike createMeasurement, this makes no repository call; the update object is delivered
     * through savedEvents.
     */
    suspend fun updateMeasurement(measurement: LoggedMeasurement) {
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = false, showProgress = true),
        )
        val tags = joinedTags()
        val metadata = if (tags.isBlank()) {
            emptyList()
        } else {
            listOf(MeasurementMetadata("FLUID_CONSUMPTION_TAGS", tags))
        }

        // The local date time is attached to the default zone and then formatted as UTC.
        val measurementDto = UpdateMeasurement(
            id = measurement.id,
            seriesId = measurement.seriesId.toLong(),
            value = state.value.data.value.toString(),
            referenceDate = dateTimeUtils.formatUtc(
                state.value.data.dateTime.atZone(dateTimeUtils.defaultZone()),
            ),
            unit = defaultUnitOf(SeriesType.FLUIDS),
            metadata = metadata.map { UpdateMeasurementMetadata(it.key, it.value) },
        )

        savedEvents.send(
            MeasurementSavedEvent.Edited(
                listOf(measurementDto),
                state.value.data.dateTime.toLocalDate(),
            ),
        )

        appInsightsRepository.trackEvent("Edit Measurement", measurement.seriesId)
    }

    /**
     * Tags feed both hasChanges and the saved metadata, so each label change recomputes
     * isSaveEnabled.
     */
    fun addTag(label: String) {
        state.value = state.value.copy(
            data = state.value.data.copy(
                selectedContextLabels = state.value.data.selectedContextLabels + label,
            ),
        )
        updateSaveEnabled()
    }

    fun hasChanges(): Boolean {
        // With no stored measurement every state counts as changed, so a new entry can be saved
        // once its value is positive.
        val lastMeasurement = lastMeasurement.value ?: return true

        val isSameReferenceDate = state.value.data.dateTime == dateTimeUtils.toLocalDateTime(
            lastMeasurement.referenceDate.time,
        )
        // Values compare as strings, so a state value of 250 matches valueStr 250 but not 250.0.
        val isSameValue = state.value.data.value.toString() == lastMeasurement.valueStr
        // Mutual containsAll compares the labels as sets, ignoring order and repeats.
        val isSameContext =
            state.value.data.selectedContextLabels.containsAll(lastMeasurement.context) &&
                    lastMeasurement.context.containsAll(state.value.data.selectedContextLabels)

        return !(isSameReferenceDate && isSameValue && isSameContext)
    }

    private fun joinedTags(): String {
        return state.value.data.selectedContextLabels.joinToString(";")
    }

    /**
     * A value of 0 always disables saving, whatever the connection or changes.
     */
    val canSave: Boolean
        get() = connectionManager.isEnabled && state.value.data.value > 0 && hasChanges()

    fun save() {
        val lastMeasurement = lastMeasurement.value

        // New entries and unchanged edits navigate back; a changed edit instead raises the dialog
        // flag.
        if (lastMeasurement == null || hasChanges().not()) {
            events.trySend(FluidsScreenEvent.NavigateBack)
        } else {
            state.value = state.value.copy(
                data = state.value.data.copy(isDeleteDialogShown = true),
            )
        }
    }

    /**
     * Removing a label that is not selected leaves the labels as they were but still recomputes
     * isSaveEnabled.
     */
    fun removeTag(label: String) {
        state.value = state.value.copy(
            data = state.value.data.copy(
                selectedContextLabels = state.value.data.selectedContextLabels - label,
            ),
        )

        updateSaveEnabled()
    }

    fun updateSaveEnabled() {
        state.value = state.value.copy(
            data = state.value.data.copy(isSaveEnabled = canSave),
        )
    }

    init {
        val lastMeasurement = lastMeasurement.value
        // state must be assigned here, before the coroutine below reads state.value.
        state = MutableStateFlow(
            StateValue(
                data = if (lastMeasurement != null) {
                    // Edit mode starts with save disabled until something changes. valueStr must
                    // parse as an Int, or construction throws.
                    FluidsViewState(
                        dateTime = dateTimeUtils.toLocalDateTime(lastMeasurement.referenceDate.time),
                        value = lastMeasurement.valueStr.toInt(),
                        selectedContextLabels = lastMeasurement.context.toSet(),
                        isSaveEnabled = false,
                        isDeleteEnabled = true,
                        isDeleteShown = true,
                    )
                } else {
                    // A new entry starts with save enabled and no delete controls.
                    FluidsViewState(
                        // Long.MIN_VALUE marks an unset picker argument.
                        dateTime = savedStateHandle.get<Long?>("dateAndTimeForPickers")
                            ?.takeIf { it != Long.MIN_VALUE }
                            ?.let {
                                dateTimeUtils.toZonedDateTime(it).toLocalDateTime()
                            } ?: dateTimeUtils.currentLocalDateTime(),
                        isSaveEnabled = true,
                        isDeleteEnabled = false,
                        isDeleteShown = false,
                    )
                },
                EmptyValues,
            ),
        )

        // If the picker argument is set, this replaces the dateTime after construction, in edit
        // mode too, without recomputing isSaveEnabled.
        viewModelScope.launch(
            ioDispatcher,
        ) {
            savedStateHandle.get<Long?>("dateAndTimeForPickers")
                ?.takeIf { it != Long.MIN_VALUE }
                ?.let {
                    state.value = state.value.copy(
                        data = state.value.data.copy(
                            dateTime = dateTimeUtils.toZonedDateTime(it).toLocalDateTime(),
                        ),
                    )
                }
        }
    }
}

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

/**
 * Edits an existing fluid consumption measurement when lastMeasurement is non-null, otherwise
 * creates a new one.
 */
class FluidConsumptionViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val measurementRepository: MeasurementRepositoryImplementation,
    private val dateTimeUtils: DateTimeHelper,
    private val appInsightsRepository: SyncScheduler,
    private val connectionManager: ObservableToggle,
    logger: TimberLogger,
) : BaseViewModel<FluidsViewState>(logger) {
    private val events: Channel<FluidsScreenEvent> =
        Channel()

    private val savedEvents: Channel<MeasurementSavedEvent> =
        Channel()

    private val lastMeasurement: Lazy<LoggedMeasurement?> = lazy(CancelCallback(2, this))

    private val title: Lazy<String?> = lazy(ConfirmCallback(2, this))

    private suspend fun createMeasurement() {
        // Save is disabled and progress shown before the repository call, so a second tap cannot
        // submit again.
        state.value = state.value.copy(
            state = state.value.state.copy(isSaveEnabled = false, showProgress = true),
        )
        val tags = joinedTags()
        val metadata = MeasurementMetadata("FLUID_CONSUMPTION_TAGS", tags)
        // Blank tags are sent as no metadata at all.
        val measurement = measurementRepository.addMeasurement(
            SeriesType.FLUIDS.seriesId,
            state.value.state.dateTime,
            value = state.value.state.value.toString(),
            unit = defaultUnitOf(MeasurementType.FluidConsumption),
            metadata = (if (tags.isBlank()) emptyList() else listOf(metadata)).map {
                NewMeasurementMetadata(it.key, it.value)
            },
        )
        // trySend never suspends; on this rendezvous channel the event is dropped unless a
        // collector is already waiting.
        savedEvents.trySend(
            MeasurementSavedEvent.Added(
                listOf(measurement),
                state.value.state.dateTime.toLocalDate(),
            ),
        )

        appInsightsRepository.trackEvent(89, label = title.value)
    }

    private suspend fun updateMeasurement(measurement: LoggedMeasurement) {
        state.value = state.value.copy(
            state = state.value.state.copy(isSaveEnabled = false, showProgress = true),
        )
        val tags = joinedTags()
        val metadata = if (tags.isBlank()) {
            emptyList()
        } else {
            listOf(MeasurementMetadata("FLUID_CONSUMPTION_TAGS", tags))
        }

        val measurementDto = UpdateMeasurement(
            id = measurement.id,
            seriesId = measurement.seriesId,
            valueStr = state.value.state.value.toString(),
            referenceDate = dateTimeUtils.formatUtc(
                state.value.state.dateTime.atZone(dateTimeUtils.defaultZone()),
            ),
            unit = defaultUnitOf(MeasurementType.FluidConsumption),
            metadata = metadata.map { UpdateMeasurementMetadata(it.key, it.value) },
        )

        // send suspends until a collector takes the event.
        savedEvents.send(
            MeasurementSavedEvent.Edited(
                listOf(measurementDto),
                state.value.state.dateTime.toLocalDate(),
            ),
        )

        appInsightsRepository.trackMeasurementEvent(
            "Edit Measurement",
            measurement.seriesId,
            tags = joinedTags(),
        )
    }

    /**
     * Labels are a set, so adding one already present changes nothing; save state is recomputed
     * either way.
     */
    fun addTag(label: String) {
        state.value = state.value.copy(
            state = state.value.state.copy(
                selectedContextLabels = state.value.state.selectedContextLabels + label,
            ),
        )
        updateSaveEnabled()
    }

    fun hasChanges(): Boolean {
        // With no previous measurement this is a new entry, which always counts as changed.
        val lastMeasurement = lastMeasurement.value ?: return true

        val isSameReferenceDate = state.value.state.dateTime == dateTimeUtils.toLocalDateTime(
            lastMeasurement.referenceDate,
        )
        val isSameValue = state.value.state.value.toString() == lastMeasurement.valueStr
        // Checking containsAll both ways compares the labels as sets, ignoring order and
        // duplicates.
        val isSameContext =
            state.value.state.selectedContextLabels.containsAll(lastMeasurement.context) &&
                    lastMeasurement.context.containsAll(state.value.state.selectedContextLabels)

        return !(isSameReferenceDate && isSameValue && isSameContext)
    }

    private fun joinedTags(): String {
        // Tags travel as one string: {"tea", "water"} becomes "tea;water", in the set's iteration
        // order.
        return state.value.state.selectedContextLabels.joinToString(";")
    }

    /**
     * Saving needs the toggle enabled, a value above 0, and a change from the stored measurement.
     */
    val canSave: Boolean
        get() = connectionManager.isEnabled() && state.value.state.value > 0 && hasChanges()

    fun save() {
        val lastMeasurement = lastMeasurement.value

        // With nothing stored or nothing changed, this only navigates back.
        if (lastMeasurement == null || hasChanges().not()) {
            events.trySend(FluidsScreenEvent.NavigateBack)
        } else {
            state.value = state.value.copy(
                state = state.value.state.copy(isDeleteDialogShown = true),
            )
        }
    }

    fun removeTag(label: String) {
        state.value = state.value.copy(
            state = state.value.state.copy(
                selectedContextLabels = state.value.state.selectedContextLabels - label,
            ),
        )

        updateSaveEnabled()
    }

    fun updateSaveEnabled() {
        state.value = state.value.copy(
            state = state.value.state.copy(isSaveEnabled = canSave),
        )
    }

    init {
        // This first read of lastMeasurement runs its lazy initializer and decides edit or new
        // mode.
        val lastMeasurement = lastMeasurement.value
        state = MutableStateFlow(
            StateValue(
                state = if (lastMeasurement != null) {
                    FluidsViewState(
                        dateTime = dateTimeUtils.toLocalDateTime(lastMeasurement.referenceDate),
                        value = lastMeasurement.valueStr.toInt(),
                        selectedContextLabels = lastMeasurement.context.toSet(),
                        isSaveEnabled = false,
                        isDeleteEnabled = true,
                    )
                } else {
                    FluidsViewState(
                        // Long.MIN_VALUE marks an unset picker argument.
                        dateTime = savedStateHandle.get<Long?>("dateAndTimeForPickers")
                            ?.takeIf { it != Long.MIN_VALUE }
                            ?.let {
                                dateTimeUtils.toZonedDateTime(it).toLocalDateTime()
                            } ?: dateTimeUtils.currentLocalDateTime(),
                        isSaveEnabled = true,
                        isDeleteEnabled = false,
                    )
                },
                InitialStatus,
            ),
        )

        // This runs in both modes, so a set picker date overrides the date loaded from
        // lastMeasurement.
        viewModelScope.launch(
            ioDispatcher,
        ) {
            savedStateHandle.get<Long?>("dateAndTimeForPickers")
                ?.takeIf { it != Long.MIN_VALUE }
                ?.let {
                    state.value = state.value.copy(
                        state = state.value.state.copy(
                            dateTime = dateTimeUtils.toZonedDateTime(it).toLocalDateTime(),
                        ),
                    )
                }
        }
    }
}

/*
 * Backs a screen that adds or edits one waist-circumference measurement. The saved-state handle
 * decides the mode: a stored measurement under the edit key opens edit mode with its time and
 * formatted value, and otherwise add mode starts from the picker time or the current time. Both
 * save paths read the date and value from state.value.data, mark the save as in progress, emit an
 * Added or Updated event on saveEvents and then record a tracking call. canSave gates the save
 * button, and onConfirm either navigates back or asks for a dismiss warning.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WaistEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val crashReporter: TimberLogger,
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: BodyMetricsSource,
    private val dateTimeFormatter: DateTimeHelper,
    private val measurementRepository: MeasurementRepositoryImplementation,
    private val connectionManager: ObservableToggle,
    private val snackbarController: SyncScheduler,
    featureToggleList: NumberFormatter,
) : BaseViewModel<WaistViewState>() {

    /**
     * A null value means add mode. This is declared above the first init block because
     * initializers run in source order and that block reads it.
     */
    val savedMeasurement: Lazy<SavedMeasurement?> = lazy {
        savedStateHandle.get<SavedMeasurement>("seriesMeasurementEntryForEdit")
    }

    /**
     * This is empty when the handle has no entry; it is used only as the tracking source after an
     * add.
     */
    val unitLabel: String by
        lazy { savedStateHandle.get<String>("LOGGING_ROUTE") ?: "" }

    init {
        state =
            MutableStateFlow(
                StateValue(
                    when (val savedMeasurement = savedMeasurement.value) {
                        null -> {
                            val dateAndTimeForPickersMillis: Long? =
                                savedStateHandle["dateAndTimeForPickers"]

                            WaistViewState(
                                dateAndTime =
                                    when {
                                        // Long.MIN_VALUE is treated like a missing entry, so both
                                        // fall back to the current local time.
                                        dateAndTimeForPickersMillis == null
                                                || dateAndTimeForPickersMillis == Long.MIN_VALUE ->
                                            dateTimeFormatter.currentLocalDateTime()
                                        else ->
                                            dateTimeFormatter.toZonedDateTime(dateAndTimeForPickersMillis).toLocalDateTime()
                                    },
                                showProgressIndicator = true,
                                isEditMode = false,
                                showDeleteButton = false,
                                unitSystem = userRepository.currentProfile().unitSystem,
                            )
                        }
                        else -> {
                            // In edit mode the stored value is parsed and reformatted with the
                            // default decimal pattern, so the field shows that format rather than
                            // the raw stored text.
                            WaistViewState(
                                dateAndTime =
                                    dateTimeFormatter.toLocalDateTime(savedMeasurement.measuredAt),
                                value =
                                    savedMeasurement.value.parseDecimal().let { value ->
                                        featureToggleList.formatDecimal(
                                            DecimalFormatType.DEFAULT.pattern,
                                            value,
                                        )
                                    },
                                unitSystem = userRepository.currentProfile().unitSystem,
                                showProgressIndicator = false,
                                isEditMode = true,
                                showDeleteButton = true,
                            )
                        }
                    },
                    EmptyValues,
                )
            )
    }

    /**
     * Channel() has rendezvous capacity, so trySend delivers only while a collector is already
     * suspended waiting.
     */
    val navigationEvents: Channel<NavigationEvent12> = Channel()

    /**
     * saveWaistMeasurement offers events here with trySend, while updateMeasurement uses send,
     * which suspends until the event is collected.
     */
    val saveEvents: Channel<NavigationEvent30> = Channel()

    suspend fun saveWaistMeasurement() {
        // Progress is set and save disabled before the repository call, so a UI bound to
        // saveEnabled cannot start a second save meanwhile.
        state.value =
            state.value.copy(
                data = state.value.data.copy(
                    saveInProgress = true,
                    saveEnabled = false,
                ),
            )

        // addMeasurement runs while the event is being built, so Added is offered only after it
        // returns, holding its result as a one-item list.
        saveEvents.trySend(
            NavigationEvent30.Added(
                listOf(
                    measurementRepository.addMeasurement(
                        seriesId = SeriesType.WAIST_CIRCUMFERENCE.seriesId,
                        date = state.value.data.dateAndTime,
                        value = (
                            try {
                                state.value.data.value.parseDecimal()
                            } catch (e: NumberFormatException) {
                                // Unparseable input is logged and nothing is saved.
                                crashReporter.logError(e)
                                // Progress is cleared and saveEnabled is recomputed, so the user
                                // can correct the value and retry.
                                state.value =
                                    state.value.copy(
                                        data = state.value.data.copy(
                                            saveInProgress = false,
                                            saveEnabled = canSave(),
                                        ),
                                    )
                                // This returns from the whole method, so neither the event nor the
                                // tracking call happens.
                                return
                            }
                        ).toString(),
                        unit = userRepository.currentProfile().unitSystem,
                    )
                ),
                savedDateTime = state.value.data.dateAndTime.toLocalDate(),
            )
        )

        snackbarController.trackSeries(
            seriesId = SeriesType.WAIST_CIRCUMFERENCE.seriesId,
            source = unitLabel,
        )
    }

    /**
     * The local date-time is placed in the formatter's default zone before formatUtc produces the
     * reference date.
     */
    suspend fun updateMeasurement(savedMeasurement: SavedMeasurement) {
        state.value =
            state.value.copy(
                data = state.value.data.copy(
                    saveInProgress = true,
                    saveEnabled = false,
                ),
            )

        // Unlike the add path, this parses without a catch, so an unparseable value throws after
        // the progress flags are already set.
        saveEvents.send(
            NavigationEvent30.Updated(
                listOf(
                    UpdateMeasurement(
                        id = savedMeasurement.id,
                        seriesId = savedMeasurement.seriesId.toLong(),
                        value = state.value.data.value.parseDecimal().toString(),
                        referenceDate = dateTimeFormatter.formatUtc(
                            state.value.data.dateAndTime
                                .atZone(dateTimeFormatter.defaultZone())
                        ),
                        unit = userRepository.currentProfile().unitSystem,
                        metadata = null,
                    )
                ),
                savedDateTime = state.value.data.dateAndTime.toLocalDate(),
            )
        )

        snackbarController.trackEvent(
            name = "Edit Measurement",
            seriesId = savedMeasurement.seriesId,
        )
    }

    /**
     * This compares parsed values rather than raw text, and it throws if either value cannot be
     * parsed.
     */
    fun hasChanged(measurement: SavedMeasurement) =
        !dateTimeFormatter.toLocalDateTime(measurement.measuredAt)
            .equals(state.value.data.dateAndTime) ||
            measurement.value.parseDecimal() != state.value.data.value.parseDecimal()

    /**
     * The checks run in order: a disabled connectionManager or a blank value blocks saving, add
     * mode then allows it, and edit mode allows it only if hasChanged. Example: an edit with the
     * same time and value gives false.
     */
    fun canSave(): Boolean =
        when {
            !connectionManager.isEnabled -> {
                false
            }
            state.value.data.value.isBlank() -> {
                false
            }
            savedMeasurement.value.let {
                when (it) {
                    null -> {
                        true
                    }
                    else -> {
                        hasChanged(it)
                    }
                }
            } -> {
                true
            }
            else -> {
                false
            }
        }

    /**
     * Only an edit with changes stops here to set showDismissWarning; every other case navigates
     * back at once.
     */
    fun onConfirm() {
        savedMeasurement.value.let {
            when (it) {
                null -> {
                    navigationEvents.trySend(NavigationEvent12.NavigateBack)
                }
                else -> when {
                    hasChanged(it) -> {
                        state.value =
                            state.value.copy(
                                data = state.value.data.copy(showDismissWarning = true),
                            )
                    }
                    else -> {
                        navigationEvents.trySend(NavigationEvent12.NavigateBack)
                    }
                }
            }
        }
    }

    fun refreshSaveEnabled() {
        state.value =
            state.value.copy(
                data = state.value.data.copy(saveEnabled = canSave()),
            )
    }

    /**
     * This block runs after the first init, so state already exists when refreshSaveEnabled runs
     * on the dispatcher.
     */
    init {
        viewModelScope.launch(dispatcher) {
            refreshSaveEnabled()
        }
    }
}

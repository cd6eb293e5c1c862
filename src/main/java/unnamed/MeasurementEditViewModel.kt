/*
 * Drives the screen for logging or editing a bowel movement entry. State holds the picked
 * date-time, an index into BowelMovementType.entries, their description texts, and flags for
 * dialogs and the next button. Any entry being edited comes lazily from savedStateHandle, and
 * hasChanges compares it with the state. Saving adds a measurement and emits Saved, or builds an
 * UpdateMeasurement and emits Updated. Both paths then request the permission dialog, turn the
 * next button off and report to syncScheduler.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel для экрана редактирования записи о стуле.
 *
 * Позволяет выбрать дату/время и тип стула из перечня с описанием.
 */
class LogBowelMovementViewModel(
    val savedStateHandle: SavedStateHandle,
    logger: TimberLogger,
    private val dispatcher: CoroutineDispatcher,
    val dateTimeProvider: DateTimeHelper,
    private val unitRepository: UnitRepository,
    private val measurementRepository: MeasurementRepositoryImplementation,
    val connectionManager: ObservableToggle,
    private val resourceProvider: AnswerListener,
    val syncScheduler: SyncScheduler,
) : BaseViewModel<LogBowelMovementState>(logger) {
    /**
     * Null when no entry was passed. In that case onSubmit closes at once, and refreshSaveEnabled
     * enables saving whenever the connection is on.
     */
    private val measurement: DataPoint2? by lazy { savedStateHandle.get<DataPoint2>("seriesMeasurementEntryForEdit") }
    /**
     * Route handed to trackSeries after a new entry is saved; it is read once, on first use.
     */
    private val source: String by lazy { savedStateHandle.get<String>("LOGGING_ROUTE") ?: "" }
    val screenActions: EventChannel<ScreenAction> = ChannelFactory.createDropOldestChannel()
    val navigationEvents: EventChannel<BowelMovementEvent> = ChannelFactory.createDropOldestChannel()

    init {
        val emptyValues = EmptyValues
        val t = dateTimeProvider.currentLocalDateTime()
        // Start state is the current local date-time, index 0, one long description per
        // BowelMovementType entry, and all eight flags false.
        state =
            StateFactory.createState(
                StateValue(
                    LogBowelMovementState(
                        t,
                        0,
                        BowelMovementType.entries.map {
                            // The texts stay in entries order, so selectedValueIndex picks both
                            // the type and its description.
                            resourceProvider.getString(it.longDescriptionId)
                        },
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                    ),
                    emptyValues,
                ),
            )

        // State is assigned above before this launch, so the coroutine never reads it unset. The
        // connection is observed once the start state is set: both write the state.
        viewModelScope.launch(dispatcher) {
            InitializeStateLambda(this@LogBowelMovementViewModel)
            observeConnection()
        }
    }

    /**
     * Проверка на изменения.
     */
    fun hasChanges(dataPoint: DataPoint2): Boolean {
        // Returns false when the state data is not a LogBowelMovementState, so onSubmit then
        // closes without asking.
        val currentState = state.value.data as? LogBowelMovementState ?: return false
        val currentDate = dateTimeProvider.toLocalTime(dataPoint.referenceDate)
        // Either difference counts as a change. One is a date-time that differs after
        // referenceDate is converted to local time. The other is a stored string that differs from
        // the selected type's value as text, for example a stored "3" against a selected value
        // that prints as "4".
        return currentDate != currentState.dateTime ||
            dataPoint.valueStr != BowelMovementType.entries[currentState.selectedValueIndex].value.toString()
    }

    /**
     * Метод для сохранения записи через репозиторий.
     *
     */
    suspend fun saveMeasurement(): Any? {
        // Always uses the bowel movement series; an entry passed in for editing is not consulted.
        val seriesId = MeasurementSeries.BOWEL_MOVEMENT.seriesId
        val measurementDateTime = state.value.data.dateTime
        val value = state.value.data.let { state -> BowelMovementType.entries[state.selectedValueIndex].value.toString() }
        // Throws IllegalArgumentException when the series has no unit name, before addMeasurement
        // is called, so nothing is stored.
        val unitRef =
            unitRepository.unitName(seriesId)
                ?: throw IllegalArgumentException("Unit not found for seriesId: $seriesId")
        return measurementRepository.addMeasurement(
            seriesId,
            measurementDateTime,
            value = value,
            unit = unitRef,
        )
    }

    /**
     * @return текущая запись.
     */
    fun currentMeasurement(): DataPoint2? = measurement

    /**
     * With an edited entry that differs from the state, raises showUnsavedDataDialog instead of
     * closing. With no entry, or an unchanged one, it sends Close.
     */
    fun onSubmit() {
        val measurement = currentMeasurement()
        if (measurement != null) {
            if (hasChanges(measurement)) {
                state.value = state.value.copy(state.value.data.copy(showUnsavedDataDialog = true))
            } else {
                screenActions.trySend(ScreenAction.Close)
            }
        } else {
            screenActions.trySend(ScreenAction.Close)
        }
    }

    /**
     * Создает модель данных UpdateMeasurement для редактируемой записи.
     */
    suspend fun buildUpdateMeasurement(measurement: DataPoint2): UpdateMeasurement {
        // Id and series come from the edited entry, while type and time come from the current
        // state.
        val measurementId = measurement.id
        val seriesId = measurement.seriesId.toLong()
        val type = BowelMovementType.entries[state.value.data.selectedValueIndex].value.toString()
        val measurementDateTime = state.value.data.dateTime
        // The local date-time is placed in dateTimeProvider's default zone before formatUtc turns
        // it into the collectedAt string.
        val zonedDateTime = measurementDateTime.atZone(dateTimeProvider.defaultZone())
        val collectedAt = dateTimeProvider.formatUtc(zonedDateTime)
        // The unit is looked up by the bowel movement series, not by the entry's seriesId, and the
        // error text quotes the entry's unitStr.
        val unitRef =
            unitRepository.unitName(MeasurementSeries.BOWEL_MOVEMENT.seriesId)
                ?: throw IllegalArgumentException("Unexpected unit: ${measurement.unitStr}")
        return UpdateMeasurement(
            measurementId,
            seriesId,
            type,
            collectedAt,
            unitRef,
            null,
        )
    }

    /**
     * Обновляет состояние кнопки «Далее» в зависимости от наличия записи и соединения.
     *
     */
    fun refreshSaveEnabled() {
        // Saving is disabled whenever the connection is off. When it is on, saving is enabled for
        // a new entry, and for an existing entry only if hasChanges finds a difference.
        val isSaveEnabled =
            if (connectionManager.isEnabled) {
                val measurement = currentMeasurement()
                measurement == null || hasChanges(measurement)
            } else {
                false
            }
        // Also called from the connection's collector on the view model's dispatcher: only this field of the latest state.
        state.update { it.copy(it.data.copy(isNextEnabled = isSaveEnabled)) }
    }

    companion object {
        @JvmField
        val DEFAULT_TYPE: BowelMovementType = BowelMovementType.TYPE_FOUR

        /**
         * Сохраняет новую запись и отправляет событие навигации.
         *
         */
        @JvmStatic
        suspend fun emitSeriesUpdate(viewModel: LogBowelMovementViewModel) {
            val navigationEvents = viewModel.navigationEvents
            // Saving comes first, so if saveMeasurement throws, no event is sent and state and
            // tracking stay untouched. The result is wrapped in a one-element list.
            val result = viewModel.saveMeasurement()
            val measurements = listOf(result)
            val utcTimestamp = viewModel.state.value.data.dateTime.toLocalDate()
            navigationEvents.trySend(BowelMovementEvent.Saved(measurements, utcTimestamp))
            viewModel.state.value =
                viewModel.state.value.copy(
                    viewModel.state.value.data.copy(showPermissionDialog = true, isNextEnabled = false),
                )
            viewModel.syncScheduler.trackSeries(
                MeasurementSeries.BOWEL_MOVEMENT.seriesId,
                source = viewModel.source,
            )
        }

        /**
         * Отправляет событие навигации с обновленной записью.
         *
         */
        @JvmStatic
        suspend fun updateMeasurement(
            viewModel: LogBowelMovementViewModel,
            measurement: DataPoint2,
        ) {
            // The update is built before sending, so a missing unit throws before any event, state
            // change or tracking.
            val updateMeasurement = viewModel.buildUpdateMeasurement(measurement)
            val navigationEvents = viewModel.navigationEvents
            val utcTimestamp = viewModel.state.value.data.dateTime.toLocalDate()
            navigationEvents.send(
                BowelMovementEvent.Updated(
                    listOf(updateMeasurement),
                    utcTimestamp,
                ),
            )
            viewModel.state.value =
                viewModel.state.value.copy(
                    viewModel.state.value.data.copy(showPermissionDialog = true, isNextEnabled = false),
                )
            // Reports an "Edit Measurement" event with the entry's seriesId, instead of calling
            // trackSeries with the source route.
            viewModel.syncScheduler.trackEvent(
                "Edit Measurement",
                measurement.seriesId,
            )
        }
    }
}

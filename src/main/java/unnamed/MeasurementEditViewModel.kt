package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.measurement.model.UpdateMeasurement

/**
 * ViewModel для экрана редактирования записи о стуле.
 *
 * Позволяет выбрать дату/время и тип стула из перечня с описанием.
 */
class MeasurementEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    logger: Logger2,
    private val dispatcher: mW,
    private val dateTimeProvider: DateTimeHelper,
    private val unitRepository: UnitRepository,
    private val measurementRepository: MeasurementRepositoryImplementation,
    private val connectionManager: ObservableToggle,
    private val resourceProvider: AnswerListener,
    private val syncScheduler: SyncScheduler,
) : BaseViewModel<LogBowelMovementState>(logger) {
    /**
     * Resolved on first access. Null is treated as a new record: save is enabled and submit closes
     * directly.
     */
    private val measurement: DataPoint2? by lazy(ShareCallback(0, this))
    private val source: String by lazy(RetryCallback2(1, this))
    val screenActions: EventChannel = ChannelFactory.createDropOldestChannel(7, null)
    val navigationEvents: EventChannel = ChannelFactory.createDropOldestChannel(7, null)

    init {
        val emptyValues = EmptyValues
        val t = dateTimeProvider.now()
        // Starts at the current time with index 0 selected and every flag false.
        state =
            StateFactory.createState(
                StateValue(
                    LogBowelMovementState(
                        t,
                        0,
                        BowelMovementType.entries.map {
                            // Descriptions follow entries order, so selectedValueIndex indexes
                            // both this list and BowelMovementType.entries.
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

        // State is assigned above before these launches, so the coroutines never read it unset.
        CoroutineRunner.launchWithDefaults(
            viewModelScope,
            dispatcher,
            null,
            InitializeStateLambda(this, null),
            2,
        )

        CoroutineRunner.launchWithDefaults(
            viewModelScope,
            dispatcher,
            null,
            ObserveConnection(this, null),
            2,
        )
    }

    /**
     * Проверка на изменения.
     */
    fun hasChanges(dataPoint: DataPoint2): Boolean {
        // Returns false when the state is not a LogBowelMovementState, so submitting then just
        // closes.
        val currentState = state.value.value as? LogBowelMovementState ?: return false
        val currentDate = dateTimeProvider.toLocalDateTime(dataPoint.date)
        // Values are compared as text via toString(), so the stored value must use the same
        // formatting.
        return currentDate != currentState.dateTime ||
            dataPoint.value != BowelMovementType.entries[currentState.selectedValueIndex].value.toString()
    }

    /**
     * Метод для сохранения записи через репозиторий.
     *
     */
    suspend fun saveMeasurement(): Any? {
        val seriesId = MeasurementSeries.BOWEL_MOVEMENT.seriesId
        val measurementDateTime = state.value.value.dateTime
        // A selectedValueIndex outside BowelMovementType.entries throws here.
        val value = state.value.value.let { state -> BowelMovementType.entries[state.selectedValueIndex].value.toString() }
        // Throws IllegalArgumentException when the series has no unit, before anything is created.
        val unitRef =
            unitRepository.getUnit(seriesId)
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
     * An edit with changes opens the unsaved-data dialog instead of closing. New records and
     * unchanged edits close at once.
     */
    fun onSubmit() {
        val measurement = currentMeasurement()
        if (measurement != null) {
            if (hasChanges(measurement)) {
                state.value = state.value.copy(state.value.value.copy(showUnsavedDataDialog = true))
            } else {
                screenActions.offer(ScreenAction.Close)
            }
        } else {
            screenActions.offer(ScreenAction.Close)
        }
    }

    /**
     * Создает модель данных UpdateMeasurement для редактируемой записи.
     */
    suspend fun buildUpdateMeasurement(measurement: DataPoint2): UpdateMeasurement {
        // The update keeps the record's own seriesId, but the unit is always looked up for the
        // bowel movement series.
        val measurementId = measurement.id
        val seriesId = measurement.seriesId
        val type = BowelMovementType.entries[state.value.value.selectedValueIndex].value.toString()
        val measurementDateTime = state.value.value.dateTime
        // The local date-time is bound to the provider's zone before formatting, so the same local
        // time formats differently in other zones.
        val zonedDateTime = measurementDateTime.atZone(dateTimeProvider.zoneId())
        val collectedAt = dateTimeProvider.format(zonedDateTime)
        val unitRef =
            unitRepository.getUnit(MeasurementSeries.BOWEL_MOVEMENT.seriesId)
                ?: throw IllegalArgumentException("Unexpected unit: ${measurement.unit}")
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
        val currentValue = state.value
        val currentState = state.value.value
        // Save stays disabled while offline. Online, it is enabled for a new record or for an edit
        // with changes.
        val isSaveEnabled =
            if (connectionManager.isConnected()) {
                val measurement = currentMeasurement()
                measurement == null || hasChanges(measurement)
            } else {
                false
            }
        state.value = currentValue.copy(currentState.copy(isNextEnabled = isSaveEnabled))
    }

    companion object {
        @JvmField
        val DEFAULT_TYPE: BowelMovementType = BowelMovementType.TYPE_FOUR

        /**
         * Сохраняет новую запись и отправляет событие навигации.
         *
         */
        @JvmStatic
        suspend fun emitSeriesUpdate(viewModel: MeasurementEditViewModel) {
            val navigationEvents = viewModel.navigationEvents
            // If saving throws, no event is sent and the state is left unchanged.
            val result = viewModel.saveMeasurement()
            val measurements = listOf(result)
            val utcTimestamp = viewModel.state.value.value.dateTime.toLocalDate()
            // The event carries only the date part of the chosen date-time.
            navigationEvents.offer(NavigationEvent.Saved(measurements, utcTimestamp))
            // isNextEnabled stays false until refreshSaveEnabled runs again.
            viewModel.state.value =
                viewModel.state.value.copy(
                    viewModel.state.value.value.copy(showPermissionDialog = true, isNextEnabled = false),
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
            viewModel: MeasurementEditViewModel,
            measurement: DataPoint2,
        ) {
            // The update is built first, so a failed unit lookup emits nothing and leaves the
            // state untouched.
            val updateMeasurement = viewModel.buildUpdateMeasurement(measurement)
            val navigationEvents = viewModel.navigationEvents
            val utcTimestamp = viewModel.state.value.value.dateTime.toLocalDate()
            navigationEvents.emit(
                NavigationEvent.Updated(
                    listOf(updateMeasurement),
                    utcTimestamp,
                ),
            )
            viewModel.state.value =
                viewModel.state.value.copy(
                    viewModel.state.value.value.copy(showPermissionDialog = true, isNextEnabled = false),
                )
            // Edits are tracked as a named event with the record's series. New records go through
            // trackSeries with the source.
            viewModel.syncScheduler.trackEvent(
                "Edit Measurement",
                measurement.seriesId,
            )
        }
    }
}

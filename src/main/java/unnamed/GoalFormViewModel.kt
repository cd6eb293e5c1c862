/*
 * Backs a form for logging steps. The init block seeds LogStepsViewState from SavedStateHandle
 * entries: an existing entry to edit or delete, a third-party source name and a saved picker time.
 * A coroutine keeps the delete button and offline banner in step with the connectivity toggle.
 * canSave and isDateChanged compare the form with the saved entry. updateSaveEnabled writes that
 * result back into the state, and applyPreviousSelection uses the same comparison to choose
 * between a discard dialog and a NavigateBack event.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class GoalFormViewModel @Inject constructor(
    logger: TimberLogger,
    private val savedStateHandle: SavedStateHandle,
    private val connectionStatus: CoroutineDispatcher,
    val dateFormatter: DateTimeHelper,
    val connectionManager: ObservableToggle,
    codec: ThirdPartySourceMapper,
    val userDataStorage: PreferencesRepository,
    val dateTimeProvider: SyncScheduler,
    val timeProvider: UnitRepository,
    val repository: MeasurementRepositoryImplementation
) : BaseViewModel<LogStepsViewState>(logger) {

    companion object {
        @JvmField
        val SERIES_ID = SeriesType.STEPS.seriesId
        /**
         * Serves as the lower bound in canSave: a step count must be greater than this value.
         */
        const val DEFAULT_INDEX = 0
    }

    val events = ChannelFactory.createDropOldestChannel<StepsLogEvent>()
    val pendingEvents = ChannelFactory.createDropOldestChannel<StepsLogEvent>()

    /**
     * Prefers the entry passed for editing, then the one passed for deletion. A null value means a
     * new entry is being logged.
     */
    val lastSelection: UpdateMeasurement3? by lazy {
        savedStateHandle["seriesMeasurementEntryForEdit"] ?: savedStateHandle["thirdPartySeriesMeasurementEntryForDelete"]
    }

    val titleState by lazy {
        // Reads the flow's current value once, on first access, so later writes to this
        // saved-state key are not seen here.
        savedStateHandle.getStateFlow("thirdPartyMeasurementSource", null as String?).value
    }

    val selectedDateState by lazy {
        savedStateHandle.getStateFlow("LOGGING_ROUTE", null as String?)
    }

    init {
        val thirdPartySource = titleState?.let { codec.displayName(it) }
        // Picks the date in this order: the existing entry's reference date, then a saved picker
        // time, then the current time.
        val selectedDate = lastSelection?.referenceDate
            ?.run { dateFormatter.toLocalDateTime(time) }
            ?: run {
                // Long.MIN_VALUE marks that no picker date was saved
                val pickerMillis = savedStateHandle.get<Long>("dateAndTimeForPickers") ?: Long.MIN_VALUE
                if (pickerMillis != Long.MIN_VALUE) dateFormatter.toLocalDateTime(pickerMillis) else dateFormatter.currentLocalDateTime()
            }
        val lastValue = lastSelection?.valueStr.orEmpty()
        // Any entry whose source is not MANUAL counts as third-party, and its input is shown
        // disabled.
        val isThirdParty: Boolean = lastSelection.let { it != null && it.source != ActivitySource.MANUAL }
        val isDeleteShown: Boolean = lastSelection != null
        state = MutableStateFlow(
            StateValue(
                LogStepsViewState(
                    dateTime = selectedDate,
                    steps = lastValue,
                    isInputEnabled = isThirdParty.not(),
                    isThirdParty = isThirdParty,
                    thirdPartySource = thirdPartySource.orEmpty(),
                    isDeleteShown = isDeleteShown,
                    isDeleteEnabled = connectionManager.isEnabled
                ),
                EmptyValues
            )
        )

        // Runs for the view model's lifetime on the injected dispatcher. While connected, the
        // offline banner is hidden and delete is allowed.
        viewModelScope.launch(connectionStatus) {
            connectionManager.enabledFlow.collectLatest { connected ->
                updateState {
                    it.copy(data = it.data.copy(isOfflineBannerShown = connected.not(), isDeleteEnabled = connected))
                }
            }
        }
    }

    fun isDateChanged(state: LogStepsViewState): Boolean {
        // Returns true when there is no previous entry, or when either the steps text or the date
        // differs from it. For example, editing 500 steps to 600 on the same date gives true.
        return lastSelection?.takeIf { selection ->
            state.steps == selection.valueStr && state.dateTime == dateFormatter.toLocalDateTime(selection.referenceDate.time)
        } == null
    }

    fun canSave(state: LogStepsViewState): Boolean {
        // For example, "0" and "abc" both end up as 0 and never enable saving. "120" enables
        // saving only while online and when it differs from the saved entry.
        return connectionManager.isEnabled && (state.steps.toLongOrNull() ?: 0L) > DEFAULT_INDEX && isDateChanged(state)
    }

    // Asks to discard unsaved changes, otherwise navigates back
    fun applyPreviousSelection() {
        val current = state.value
        // A new entry (null lastSelection) never gets the dialog, even if input was typed.
        if (lastSelection != null && isDateChanged(current.data)) {
            state.value = current.copy(data = current.data.copy(isUnsavedChangesDialogShown = true))
        } else {
            events.trySend(StepsLogEvent.NavigateBack)
        }
    }

    fun updateSaveEnabled() {
        val current = state.value
        // This local name shadows the state property, so the next line needs this.state.
        val state = current.data
        this.state.value = current.copy(data = state.copy(isSaveEnabled = canSave(state)))
    }
}

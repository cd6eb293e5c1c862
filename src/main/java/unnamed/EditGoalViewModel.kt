/*
 * Drives a screen that edits a scheduled goal or, in recreate mode, schedules a reviewed goal
 * again. On creation it reads the goal id and tracking values from the SavedStateHandle and
 * fetches the goal on the injected dispatcher. It then turns the goal into form data, keeps that
 * both as an original snapshot and in the state flow, and logs an analytics event. UI callbacks
 * replace the form through copies of the state value and then recompute the button flags by
 * comparing the form with the snapshot. Submitting, deleting and back handling send events through
 * the navigation channel, and failures put the state into the generic error status.
 */
package unnamed

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * scheduledGoalDetails and originalGoalData are set only after the fetch succeeds, and until then
 * the form data in the state is null, so any method that reaches originalGoalData needs the fetch
 * to have finished first.
 */
class EditGoalViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val logger: Logger2,
    private val dispatcher: CoroutineDispatcher,
    private val goalFetcher: GoalFetcher,
    private val goalRepository: GoalRepository,
    private val measurementTimes: MeasurementTimes,
    private val dateTimeHelper: DateTimeHelper,
    private val configProvider: ConfigProvider,
    private val analyticsHolder: AnalyticsHolder3,
    private val userDataStorage: UserDataStorage,
    private val featureTogglesProvider: FeatureToggleSync,
) : BaseViewModel<EditGoalViewState>(logger) {

    private val viewEvents = ChannelFactory.createDropOldestChannel<Event>()
    private val navigationEvents = ChannelFactory.createDropOldestChannel<Event>()

    /**
     * A missing or false reCreate argument gives EditExisting; the value is read once, on first
     * use in init.
     */
    private val editMode =
        lazy { if (savedStateHandle.get<Boolean>("reCreate") == true) EditGoalViewState.EditMode.Recreate else EditGoalViewState.EditMode.EditExisting }
    private val activeGoalRoute = lazy { savedStateHandle.get<String>("trackingSource") }
    /**
     * The counts are read as nullable Int, so a missing argument gives null and no event key;
     * negative values are dropped when the event is built.
     */
    private val totalActiveGoals =
        lazy { savedStateHandle.get<Int>("trackingTotalActiveGoals") }
    private val totalReviewableGoals =
        lazy { savedStateHandle.get<Int>("trackingTotalCompletedGoals") }

    /** Scheduled goal details as fetched by [goalFetcher]. */
    @VisibleForTesting
    lateinit var scheduledGoalDetails: GoalDetails

    /** Original form state of the selected goal (used to verify if data has been modified). */
    @VisibleForTesting
    lateinit var originalGoalData: GoalRepository.GoalData

    /**
     * The state starts with no form data and a Loading(0) status before the fetch is launched, so
     * every reader of state.value.data.data has to handle null.
     */
    init {
        state = MutableStateFlow(
            StateValue(
                EditGoalViewState(
                    data = null,
                    mode = editMode.value,
                    remindersForDisplay = emptyList(),
                ),
                LoadingState.Loading(0),
            ),
        )
        fetchScheduledGoalDetails()
    }

    @UiThread
    private suspend fun loadOriginalGoalData() {
        // This runs on the caller's dispatcher; only the state write is moved to the main thread,
        // through updateUi.
        originalGoalData = goalRepository.toGoalData(scheduledGoalDetails)
        updateUi {
            // The form starts from the goal as it is stored.
            state.value = StateValue(
                state.value.data.copy(data = originalGoalData, remindersForDisplay = originalGoalData.reminders.map(dateTimeHelper::formatTimeSafe)),
            )
            // The button flags are compared against originalGoalData, so it has to be assigned
            // above before this call.
            updateButtonStates()
        }
    }

    /** Fetches the scheduled goal, stores its original form data and logs the opening of the screen. */
    private fun fetchScheduledGoalDetails() {
        // A missing goalId makes error throw IllegalStateException with noGoalIdError, and because
        // init calls this, building the view model fails.
        val scheduledGoalId =
            savedStateHandle.get<Long?>("goalId") ?: error(noGoalIdError)
        viewModelScope.launch(dispatcher) {
            // On failure handleError sets the generic error status and the onSuccess block is
            // skipped.
            runSafely({ error -> handleError(error) }) {
                goalFetcher.fetchGoal(scheduledGoalId)
            }
                .onSuccess { goalDetails ->
                    scheduledGoalDetails = goalDetails
                    loadOriginalGoalData()
                    val activeGoalRoutePosition = activeGoalRoute.value
                    // For example, a stored -1 becomes null here, so total_active_goals is left
                    // out of the event.
                    val totalActiveGoalsCount = totalActiveGoals.value?.takeIf { it >= 0 }
                    val totalReviewableGoalsCount = totalReviewableGoals.value?.takeIf { it >= 0 }
                    val params = mutableMapOf<String, Any>(
                        "measurement_type" to goalDetails.goal.measurementType.name,
                        "goal_name" to goalDetails.goal.id.toString(),
                        "daily_target" to goalDetails.dailyTarget.value.toInt(),
                    )
                    if (activeGoalRoutePosition != null) params["active_goal_route"] = activeGoalRoutePosition
                    if (totalActiveGoalsCount != null) params["total_active_goals"] = totalActiveGoalsCount
                    if (totalReviewableGoalsCount != null) params["total_reviewable_goals"] = totalReviewableGoalsCount
                    analyticsHolder.analytics.logWithDefaults("Open goal edit screen", params = params)
                }
        }
    }

    /** Returns true if the selected days have changed. */
    @UiThread
    fun daysChanged(): Boolean =
        state
            .value.data
            .data
            ?.days
            ?.toDayKeys() !=
            originalGoalData
                .days
                .toDayKeys()

    /** Returns true if the reminders have changed. */
    @UiThread
    fun remindersChanged(): Boolean =
        state
            .value.data
            .data
            ?.let { if (it.remindersEnabled) it.reminderList else emptyList() } !=
            originalGoalData.reminderList

    /**
     * This is false when there is no form data yet or when no day is set to true.
     */
    fun hasSelectedDays(): Boolean =
        state
            .value.data
            .data
            ?.days
            ?.values
            ?.any { it } ?: false

    /**
     * With no form data this reports a change at once, without reading originalGoalData. Otherwise
     * it compares target, then days, then reminders, and the first difference ends the check.
     */
    @UiThread
    fun hasChanges(): Boolean {
        val data = state.value.data.data
        val hasDifferentTarget =
            if (data == null) {
                true
            } else {
                data.target != originalGoalData.target
            }
        return hasDifferentTarget ||
            daysChanged() ||
            remindersChanged()
    }

    /**
     * Example: with the target unchanged and one day selected, the create button is on and the
     * save button is off; changing the target then turns save on as well.
     */
    @UiThread
    fun updateButtonStates() {
        val isSaveableAndDirty = hasChanges() && hasSelectedDays()
        val showRecreateButton = hasSelectedDays()
        state.value = state.value.copy(
            data =
            state
                .value.data
                .copy(
                    isCreateButtonEnabled = showRecreateButton,
                    isSaveButtonEnabled = isSaveableAndDirty,
                ),
        )
    }

    @UiThread
    fun onBackPressed() {
        // Backing out of an edit with unsaved changes does not navigate; it shows the discard
        // dialog instead. A generic error state, or recreate mode, always navigates back.
        if (editMode.value == EditGoalViewState.EditMode.EditExisting &&
            hasChanges() &&
            state.value.state !is LoadingState.Error.Generic
        ) {
            setUnSaveDataDialogShown(true)
        } else {
            navigationEvents.trySend(Event.NavigateBack)
        }
    }

    @UiThread
    fun updateTarget(dailyTarget: Int) {
        // This is ignored until the goal has loaded.
        val current = state.value.data.data ?: return
        state.value = state.value.copy(data = state.value.data.copy(data = current.copy(target = dailyTarget)))
        updateButtonStates()
    }

    @UiThread
    fun onSubmit() {
        // The mode comes from the state, which init filled from editMode.
        when (state.value.data.mode) {
            EditGoalViewState.EditMode.EditExisting -> viewModelScope.launch(dispatcher) {
                updateCurrentGoal()
            }
            EditGoalViewState.EditMode.Recreate -> viewModelScope.launch(dispatcher) {
                createNewGoal()
            }
        }
    }

    @UiThread
    fun setUnSaveDataDialogShown(show: Boolean) {
        state.value = state.value.copy(
            data =
            state.value.data.copy(
                showUnSaveDataDialog = show,
            ),
        )
    }

    @UiThread
    fun setDeleteButtonEnabled(enabled: Boolean) {
        state.value = state.value.copy(
            data =
            state.value.data.copy(
                isDeleteButtonEnabled = enabled,
            ),
        )
    }

    // What the screen (EditGoalScreen), the fragment and BundleRemindersHandler call.

    val _screenData get() = state

    /** Navigation (back, the reminder editor) for the fragment. */
    val events: kotlinx.coroutines.flow.Flow<Event> get() = navigationEvents

    /** Messages for the fragment (none sent by this version). */
    val snackBarMessages: kotlinx.coroutines.flow.Flow<Event> get() = viewEvents

    val timeHelper: DateTimeHelper get() = dateTimeHelper

    fun getUiState() = state

    fun onStateUpdated() = updateButtonStates()

    fun onBackClicked() = onBackPressed()

    /**
     * A retry reruns the whole fetch, which resets the form to the stored goal and logs the open
     * event again.
     */
    fun onTryAgainClicked() = fetchScheduledGoalDetails()

    /** A failed load or save: the screen shows the error. */
    private fun handleError(error: Throwable) {
        // Only the status changes; form data already shown stays in place.
        state.value = state.value.copy(status = LoadingState.Error.Generic)
    }

    /**
     * Dispatchers.Main.immediate runs the block at once when the caller is already on the main
     * thread, and otherwise dispatches it there.
     */
    private suspend fun updateUi(block: () -> Unit) =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate) { block() }

    /**
     * This is ignored while there is no form data. remindersForDisplay is rebuilt from the new
     * reminders so the shown times match the form.
     */
    private fun updateForm(transform: (GoalRepository.GoalData) -> GoalRepository.GoalData) {
        val current = state.value.data.data ?: return
        val data = transform(current)
        state.value = state.value.copy(
            data = state.value.data.copy(data = data, remindersForDisplay = data.reminders.map(dateTimeHelper::formatTimeSafe)),
        )
        updateButtonStates()
    }

    fun onGoalNumberClicked() {
        state.value = state.value.copy(data = state.value.data.copy(showNumberPickerDialog = true))
    }

    fun onGoalValueChanged(value: Int) = updateTarget(value)

    /** A day tapped ([wasActive] as it was shown) is switched. */
    fun onActiveDaySelected(dayResId: Int, wasActive: Boolean) = updateForm { it.copy(activeDays = it.activeDays + (dayResId to !wasActive)) }

    /** Reminders switched on with no times start from the default times of the goal's measurement type. */
    fun onRemindersChecked(checked: Boolean) = updateForm {
        // Turning reminders off keeps the list, so turning them on again restores it;
        // reminderTimes sends nothing while they are off.
        it.copy(areRemindersEnabled = checked, reminders = if (checked && it.reminders.isEmpty()) defaultTimes(scheduledGoalDetails.goal.measurementType) else it.reminders)
    }

    fun onRemindersClicked() {
        val data = state.value.data.data ?: return
        // The editor receives the times formatted with formatTime24, not with the display
        // formatter.
        navigationEvents.trySend(Event.EditReminders(data.reminders.map(dateTimeHelper::formatTime24)))
    }

    fun onDismissEditGoalBanner() {
        state.value = state.value.copy(data = state.value.data.copy(showEditGoalBanner = false))
    }

    fun onDeleteClicked() {
        state.value = state.value.copy(data = state.value.data.copy(showDeleteDialog = true))
    }

    fun onDeleteDialogDismissed() {
        state.value = state.value.copy(data = state.value.data.copy(showDeleteDialog = false))
    }

    /** The scheduled goal is deleted; once it is, the screen is left. */
    fun onDeleteConfirmed() {
        // The dialog is closed before the delete starts, so it is not left open while the request
        // runs or after it fails.
        onDeleteDialogDismissed()
        viewModelScope.launch(dispatcher) {
            runSafely({ error -> handleError(error) }) { goalFetcher.deleteGoal(scheduledGoalDetails.id) }
                .onSuccess { navigationEvents.send(Event.NavigateBack) }
        }
    }

    fun onDiscardChangesDismissed() = setUnSaveDataDialogShown(false)

    fun onDiscardChangesConfirmed() {
        setUnSaveDataDialogShown(false)
        navigationEvents.trySend(Event.NavigateBack)
    }

    fun onSavePressed() = onSubmit()

    /** Leaving the screen saves what was changed, where it can be saved. */
    fun save() {
        // This is the save button's condition plus a loaded-form check, since hasChanges alone
        // reports true while the form is still null.
        if (state.value.data.data != null && hasChanges() && hasSelectedDays()) onSubmit()
    }

    /** The week days of the form that are on, as the backend names them. */
    private fun GoalRepository.GoalData.activeDayNames() = activeDays.toDayKeys()

    /**
     * Example: with reminders on and two times stored, this gives two formatted strings; with
     * reminders off it gives an empty list whatever times are stored.
     */
    private fun GoalRepository.GoalData.reminderTimes() =
        if (areRemindersEnabled) reminders.map(dateTimeHelper::formatTime24) else emptyList()

    /** The goal's target and days, then its reminders, are stored; then the screen is left. */
    private suspend fun updateCurrentGoal() {
        // The form is read before the loading status is set, so later edits do not change what is
        // sent.
        val data = state.value.data.data ?: return
        state.value = state.value.copy(status = LoadingState.Loading())
        runSafely({ error -> handleError(error) }) {
            goalFetcher.updateGoal(scheduledGoalDetails.id, data.target, data.activeDayNames())
            // Reminders are sent only when they differ from the original, so an edit that changes
            // only the target makes one request; if updateGoal throws, the reminders are not sent.
            if (remindersChanged()) goalFetcher.updateReminders(scheduledGoalDetails.id, data.reminderTimes())
        }.onSuccess {
            // Clearing the status ends the loading state before the screen is left.
            state.value = state.value.copy(status = null)
            navigationEvents.send(Event.NavigateBack)
        }
    }

    /** The reviewed goal is scheduled again as the form has it, and marked reviewed; then the screen is left. */
    private suspend fun createNewGoal() {
        val data = state.value.data.data ?: return
        state.value = state.value.copy(status = LoadingState.Loading())
        val details = scheduledGoalDetails
        runSafely({ error -> handleError(error) }) {
            // The new schedule takes the reviewed goal's goal id and title together with the
            // form's target, days and reminder times, and details.id identifies the reviewed goal.
            goalFetcher.repeatReviewedGoal(
                CreateScheduledGoal(details.goal.id, details.title, data.target, data.activeDayNames(), data.reminderTimes()),
                details.id,
            )
        }.onSuccess {
            state.value = state.value.copy(status = null)
            navigationEvents.send(Event.NavigateBack)
        }
    }

    /**
     * toDayKeys keeps only days set to true and maps each resource id to its WeekDay key in the
     * map's iteration order. An id with no matching WeekDay makes first throw
     * NoSuchElementException. Example: {a to true, b to false} gives only a's key. daysChanged
     * compares these lists, so their order matters.
     */
    companion object {
        private const val noGoalIdError = "No scheduledGoalId argument passed to ViewModel"

        /** Maps the selected day resource ids to their week day keys. */
        @JvmStatic
        fun Map<Int, Boolean>.toDayKeys(): List<String> =
            filterValues { it }.keys.map { resId ->
                WeekDay.values().first { it.resId == resId }.key
            }
    }
}

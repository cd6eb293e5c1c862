package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

// The mood log's names (MoodLogFragment, its view model MeasurementEditViewModel in
// MeasurementEditViewModel4.kt), written from their callers.

/** The measurement a log is opened with to edit, as MeasurementActivity's bundle carries it. */
typealias MeasurementRecord = UpdateMeasurement3

/** A feeling chosen with the mood, by its backend tag. */
data class MoodTag(val tag: String)

/** What the mood log saved: a new mood (as stored) or the edit of one, and its day. */
sealed class MoodSaveEvent {
    data class Added(val measurements: List<RawMeasurement>, val date: LocalDate) : MoodSaveEvent()
    data class Updated(val measurements: List<UpdateMeasurement>, val date: LocalDate) : MoodSaveEvent()
}

/** The unit a series is logged in, as series.json names it; null for a series it doesn't know. */
fun UnitRepository.unitName(seriesId: Int): String? = getUnitSymbol(seriesId.toLong()).ifEmpty { null }

/** A stored mood value ("1".."5") as its level; null for anything else. */
fun String.toMoodRating(): MoodLevel? = toIntOrNull()?.let(MoodType::fromValue)?.let(MoodLevel::fromMoodType)

/** A back press: an edit with changes asks first, otherwise the log closes. */
fun MeasurementEditViewModel.onSubmit() = onSaveClicked()

val MeasurementEditViewModel.unitEvents get() = saveChannel.receiveAsFlow()
val MeasurementEditViewModel.navigationEvents get() = errorChannel.receiveAsFlow()

/** The mood log's screen on its view model's state. */
@Composable
fun MoodLogScreen(fragment: MoodLogFragment) {
    val viewModel = fragment.activityViewModel
    val data = viewModel.state.collectAsState().value.data
    val logDateBound = fragment.logViewModel.state.collectAsState().value.data.logDateBound
    fun update(transform: (LogMoodViewState) -> LogMoodViewState) {
        viewModel.state.value = viewModel.state.value.let { it.copy(data = transform(it.data)) }
        viewModel.updateSaveEnabled()
    }
    LogMoodScreen(
        dateTime = data.dateTime,
        mood = data.selectedMoodRating,
        selectedTags = data.selectedTags.map { DropdownSelectionItem(it.tag, 0) },
        isEditable = !data.showProgress,
        showTags = true,
        showContext = true,
        showFeelings = true,
        showRating = true,
        isSaveEnabled = data.isSaveEnabled,
        isDeleteVisible = viewModel.existingMeasurement() != null,
        onBackPressed = viewModel::onSubmit,
        onSaveClicked = { viewModel.viewModelScope.launch { SaveMoodContinuation(viewModel).invoke() } },
        onDeleteClicked = {},
        onDateTimeSelected = { time -> update { it.copy(dateTime = time) } },
        onRatingSelected = { level -> update { it.copy(selectedMoodRating = level) } },
        onRatingDeselected = { update { it.copy(selectedMoodRating = null) } },
        onTagSelected = { item -> update { it.copy(selectedTags = it.selectedTags + MoodTag(item.tag)) } },
        onTagDeselected = { item -> update { it.copy(selectedTags = it.selectedTags - MoodTag(item.tag)) } },
        onDeleteConfirmationDialogDismissed = {},
        onDeleteConfirmed = { viewModel.existingMeasurement()?.let { fragment.logViewModel.deleteMeasurement(it.id, data.dateTime.toLocalDate()) } },
        onUnsavedChangesDialogDismissed = { update { it.copy(isUnsavedChangesDialogShown = false) } },
        onUnsavedChangesDialogConfirmed = { fragment.parentFragmentManager.popBackStack() },
        logDateBound = logDateBound,
    )
}

/** A mood saved: a new one closes the log on its day; an edit goes to the activity's view model to be sent. */
class UnitEventCollector(private val fragment: MoodLogFragment) : FlowCollector<MoodSaveEvent> {
    override suspend fun emit(value: MoodSaveEvent) {
        when (value) {
            is MoodSaveEvent.Added -> fragment.logViewModel.navigationEvents.trySend(
                MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.MOOD, value.date),
            )
            is MoodSaveEvent.Updated -> fragment.logViewModel.saveMeasurements(value.measurements, date = value.date)
        }
    }
}

/** The mood log asked to close. */
class MoodNavigationCollector(private val fragment: MoodLogFragment) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        if (value is NavigationEvent.NavigateBack) fragment.parentFragmentManager.popBackStack()
    }
}

/** The activity's save failed: saving is allowed again and the progress ends. */
class MoodSaveFailureCollector(private val fragment: MoodLogFragment) : FlowCollector<StateValue<*>> {
    override suspend fun emit(value: StateValue<*>) {
        if (value.status is ErrorState) {
            val state = fragment.activityViewModel.state
            state.value = state.value.copy(data = state.value.data.copy(isSaveEnabled = true, showProgress = false))
        }
    }
}

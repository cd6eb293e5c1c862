package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

// The symptoms log's names (SymptomsLogFragment, its view model MeasurementEditViewModel2,
// SymptomLogScreen), written from their callers.

/** A logged symptom the log is opened with to edit (one per symptom of the entry). */
typealias LogEntry = UpdateMeasurement3
typealias DayEntry = Sink
typealias NewMeasurement = RawMeasurement

/**
 * A symptom on the log (a subtype of the symptoms series): its name, whether it is ticked, its
 * intensity (0-10) and, for an entry being edited, the id of its measurement.
 */
data class Sink(val typeId: Long, val label: String, val value: Int, val isChecked: Boolean, val measurementId: Long = 0) {
    val checked: Boolean get() = isChecked
}

/** What the symptoms log saved: new measurements (as stored) or edits, and their day. */
sealed class SaveEvent {
    data class Create(val logs: List<RawMeasurement>, val date: LocalDate) : SaveEvent()
    data class Update(val updates: List<com.garvavia.measurement.model.UpdateMeasurement>, val date: LocalDate) : SaveEvent()
}

/** The log may close (nothing unsaved). */
enum class SymptomsLogEvent { Empty }

/** The symptoms of the series, with their logged values where an entry is edited. */
fun symptomEntries(units: UnitRepository, logs: List<LogEntry>?): List<Sink> =
    units.getSubTypes(MeasurementSeries.SYMPTOMS.seriesId.toLong()).map { subType ->
        val logged = logs?.firstOrNull { it.subTypeId == subType.id }
        val value = logged?.valueStr?.toIntOrNull() ?: 0
        Sink(subType.id, subType.name, value, value > 0, logged?.id ?: 0)
    }

/** A symptom logged ("Log Measurement", with its intensity) or edited (any other name). */
fun SyncScheduler.log(name: String, seriesId: Int, value: Long? = null, source: String?) =
    if (name == "Log Measurement") trackSeries(seriesId, value, source) else trackEvent(name, seriesId)

/** A ticked symptom's intensity, 0-10; from 7 on the notice of a severe level shows. */
@Composable
fun SymptomIntensityContent(itemInEdit: Sink, intensities: ArrayList<Int>, index: Int, onIntensitySelected: (Sink, Int) -> Unit) {
    Column(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Slider(
            value = intensities[index].toFloat(),
            onValueChange = { onIntensitySelected(itemInEdit, it.toInt()) },
            valueRange = 0f..10f,
            steps = 9,
            modifier = Modifier.testTag("symptomIntensity_${itemInEdit.typeId}"),
        )
        Text(
            stringResource(
                when {
                    itemInEdit.value >= 7 -> R.string.symptoms_level_severe
                    itemInEdit.value >= 4 -> R.string.symptoms_level_moderate
                    else -> R.string.symptoms_level_mild
                },
            ),
        )
        AnimatedVisibility(itemInEdit.value >= 7) { Text(stringResource(R.string.symptoms_log_severe_level_notice)) }
    }
}

/** The symptoms log: the day, "no symptoms" or the symptoms ticked with their intensities, and save. */
@Composable
fun SymptomLogContent(
    symptomUis: List<Sink>,
    isSaveEnabled: Boolean,
    isLoading: Boolean,
    isNew: Boolean,
    showUnsavedChangesDialog: Boolean,
    showDeleteDialog: Boolean,
    isEditMode: Boolean,
    isDraft: Boolean,
    onBackPressed: () -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    onDeleteClicked: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    dateTime: ZonedDateTime,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    logDateBound: LocalDate,
    noSymptoms: Boolean,
    onNoSymptomsToggled: (Boolean) -> Unit,
    onSymptomToggled: (Sink, Boolean) -> Unit,
    onSymptomIntensityUpdated: (Sink, Int) -> Unit,
) = LogEntryScaffold(
    title = stringResource(R.string.symptoms),
    isDeleteVisible = isEditMode,
    isSaveEnabled = isSaveEnabled && !isLoading,
    showUnsavedChangesDialog = showUnsavedChangesDialog,
    showDeleteConfirmationDialog = showDeleteDialog,
    onBackPressed = onBackPressed,
    onSaveClicked = { onSaveClicked(isNew) },
    onDeleteClicked = onDeleteClicked,
    onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
    onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
    onDeleteConfirmationDialogConfirmed = onDeleteConfirmed,
    onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
) {
    Column {
        DateTimePicker(Modifier.padding(start = 16.dp, top = 24.dp), logDateBound, dateTime.toLocalDateTime(), onDateTimeSelected = onDateTimeSelected)
        Text(stringResource(R.string.rate_your_symptoms), modifier = Modifier.padding(start = 16.dp, top = 24.dp).testTag("symptomHeaderTitle"))
        SymptomCheckbox(onNoSymptomsToggled, stringResource(R.string.symptoms_log_no_symptoms), noSymptoms)
        AnimatedVisibility(!noSymptoms) {
            SymptomList(symptomUis, ArrayList(symptomUis.map { it.value }), onSymptomToggled, onSymptomIntensityUpdated)
        }
        AnimatedVisibility(noSymptoms) {
            Text(stringResource(R.string.symptoms_log_no_symptoms_description), modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp).testTag("noSymptomDescription"))
        }
    }
}

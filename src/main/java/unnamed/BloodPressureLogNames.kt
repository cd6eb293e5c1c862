package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

// The blood pressure log's names (BloodPressureLogFragment, its view model MeasurementEditViewModel3,
// BloodPressureInputContent), written from their callers.

/** A logged reading's measurement (systolic, diastolic or pulse) the log is opened with. */
typealias SeriesMeasurementEntry = UpdateMeasurement3
typealias BloodPressureLog = ExistingBloodPressureLog

/** The blood pressure log's screen. A third party's reading ([isEditMode]) is shown, not edited. */
data class BloodPressureState(
    val systolicValue: String,
    val diastolicValue: String,
    val pulseValue: String?,
    val title: String,
    val dateTime: ZonedDateTime,
    val isSaveEnabled: Boolean,
    val isEditMode: Boolean,
    val thirdPartyMeasurementSource: String,
    val isOpenCancelDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
) {
    val isReadOnly: Boolean get() = isEditMode
    val instant: ZonedDateTime get() = dateTime
    /** The pulse field's label (heart rate, "optional" for a new reading). */
    val bpmLabel: String get() = title
}

/** What the blood pressure log tells its screen: close, a reading saved (as stored) or the edits to send, with its day. */
sealed class BloodPressureLogEvent {
    data object Dismiss : BloodPressureLogEvent()
    data class Saved(val measurements: List<Any?>, val date: LocalDate) : BloodPressureLogEvent()
    data class Updated(val measurements: List<UpdateMeasurement>, val date: LocalDate) : BloodPressureLogEvent()
}

/** A pressure (or pulse) field: its label, the value typed with its unit. */
@Composable
fun PressureInputField(labelResId: String, unitResId: Int, fieldValue: String, onFieldValueChanged: (String) -> Unit, isEditable: Boolean) {
    Column {
        Text(labelResId)
        OutlinedTextField(
            value = fieldValue,
            onValueChange = onFieldValueChanged,
            enabled = isEditable,
            suffix = { Text(stringResource(unitResId)) },
            modifier = Modifier.fillMaxWidth().testTag(labelResId),
        )
    }
}

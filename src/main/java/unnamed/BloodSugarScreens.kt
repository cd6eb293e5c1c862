/*
 * Renders the blood sugar edit screen without holding any state of its own: every value, flag and
 * callback comes from the caller. BloodSugarEditScreen hands the flags, actions and dialog
 * callbacks to BloodSugarScaffold, and passes BloodSugarInputFields as the scaffold's content.
 * That content lambda receives the modifier the scaffold supplies. The input fields stack a
 * date-time picker, a heading, the value field and two single-choice tag groups. Every edit is
 * reported back through the callbacks, and the caller is expected to feed the new values back in.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The title is looked up from string resources on each composition. The field values, the log date
 * bound and the field callbacks go to the input fields. The remaining flags and actions go to the
 * scaffold.
 */
@Composable
fun BloodSugarEditScreen(
    dateTime: LocalDateTime,
    value: String,
    unit: String,
    note: String?,
    mealTag: TimeTag?,
    hypoglycemicFeeling: YesNo?,
    isDeleteEnabled: Boolean,
    isSaveEnabled: Boolean,
    isDateEditable: Boolean,
    isHypoglycemicEnabled: Boolean,
    isValueEditable: Boolean,
    isUnitEditable: Boolean,
    isNoteEditable: Boolean,
    isMealTagEditable: Boolean,
    isFeelingEditable: Boolean,
    thirdPartySource: String,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDateTimeSelected: (LocalDateTime?) -> Unit,
    onValueUpdated: (String?) -> Unit,
    onTimeTagSelected: (TimeTag) -> Unit,
    onTimeTagDeselected: (TimeTag) -> Unit,
    onHypoglycemicFeelingSelected: (YesNo) -> Unit,
    onHypoglycemicFeelingDeselected: (YesNo) -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    logDateBound: LocalDate,
) {
    val title = stringResource(R.string.blood_sugar)
    // The input fields get their arguments by position, so the order here must match the parameter
    // order of BloodSugarInputFields. As written, isDateEditable fills that function's
    // isValueEditable slot, and the isValueEditable flag of this screen reaches only the scaffold.
    BloodSugarScaffold(
        title = title,
        isMealTagEditable = isMealTagEditable,
        isNoteEditable = isNoteEditable,
        isDeleteEnabled = isDeleteEnabled,
        isSaveEnabled = isSaveEnabled,
        isUnitEditable = isUnitEditable,
        isValueEditable = isValueEditable,
        isHypoglycemicEnabled = isHypoglycemicEnabled,
        isFeelingEditable = isFeelingEditable,
        thirdPartySource = thirdPartySource,
        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = onDeleteClicked,
        onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
        onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
        onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
        onDeleteConfirmed = onDeleteConfirmed,
        content = { modifier ->
            BloodSugarInputFields(
                dateTime, value, unit, note, isDateEditable, modifier, onDateTimeSelected, onValueUpdated,
                mealTag, hypoglycemicFeeling, onTimeTagSelected, onTimeTagDeselected, onHypoglycemicFeelingSelected, onHypoglycemicFeelingDeselected, logDateBound
            )
        }
    )
}

/**
 * A single flag, isValueEditable, decides three things: whether the picker is enabled, whether the
 * value field is editable, and whether tag taps are forwarded. logDate becomes the picker's start
 * date bound.
 */
@Composable
fun BloodSugarInputFields(
    dateTime: LocalDateTime,
    value: String,
    unit: String?,
    note: String?,
    isValueEditable: Boolean,
    modifier: Modifier,
    onDateTimeChange: (LocalDateTime?) -> Unit,
    onValueUpdated: (String?) -> Unit,
    mealTag: TimeTag?,
    hypoglycemicFeeling: YesNo?,
    onTimeTagSelected: (mealTag: TimeTag) -> Unit,
    onTimeTagDeselected: (mealTag: TimeTag) -> Unit,
    onHypoglycemicFeelingSelected: (hypoglycemicFeeling: YesNo) -> Unit,
    onHypoglycemicFeelingDeselected: (hypoglycemicFeeling: YesNo) -> Unit,
    logDate: LocalDate,
) {
    // The column is padded only at the start and top, so it gets no end or bottom inset from here.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Vitals time
        DateTimePicker(
            modifier = Modifier,
            time = dateTime,
            enabled = isValueEditable,
            onDateTimeSelected = onDateTimeChange,
            startDateBound = logDate
        )
        Text(
            text = stringResource(R.string.enter_your_blood_sugar),
            modifier = Modifier
                .padding(top = 40.dp, bottom = 12.dp)
                .fillMaxWidth(),
            style = LocalTypography.current.h
        )
        // Notes are shown whenever note is non-null, even for an empty string. A null note is
        // shown as empty text with notes turned off. The lambda only forwards each update to
        // onValueUpdated.
        ValueTextField(
            initialValueText = value,
            unitText = unit,
            noteText = note.orEmpty(),
            withNotes = note != null,
            isEditable = isValueEditable,
            onValueUpdated = { onValueUpdated(it) },
        )
        // Tag changes are only forwarded while the entry is editable
        TagsGroup(
            selectionText = stringResource(R.string.`when`),
            entries = TimeTag.entries,
            selectedEntryIds = mealTag?.tag?.let { setOf(it) } ?: setOf<String>(),
            groupKey = "groupBloodSugarTime",
            onTagSelected = { if (isValueEditable) onTimeTagSelected(it) },
            onTagDeselected = { if (isValueEditable) onTimeTagDeselected(it) },
        )
        // The selected set holds at most one id, the tag of the current feeling, and is empty when
        // the feeling is null. This makes the group show a single choice. Taps follow the same
        // editability gate as the meal-tag group above.
        TagsGroup(
            selectionText = stringResource(R.string.hypo_feeling),
            entries = YesNo.entries,
            selectedEntryIds = hypoglycemicFeeling?.tag?.let { setOf(it) } ?: setOf<String>(),
            groupKey = "groupBloodSugarHypoglycemicFeeling",
            onTagSelected = { if (isValueEditable) onHypoglycemicFeelingSelected(it) },
            onTagDeselected = { if (isValueEditable) onHypoglycemicFeelingDeselected(it) },
        )
    }
}

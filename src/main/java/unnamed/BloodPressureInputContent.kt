/*
 * Renders a padded, scrollable form for a blood pressure entry with a date-time picker, systolic
 * and diastolic fields and an optional pulse field. Each field's text lives in a caller-owned
 * MutableState. The remembered change handlers first write the new text into that state and then
 * forward it to the matching callback, so the field shows the typed value even if the caller does
 * nothing with it. The read-only flag on state disables every input at once, and the pulse field
 * appears only while bpmState holds a non-null string.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Compose content for entering a blood pressure measurement.
 */
internal class BloodPressureInputContent(
    private val state: BloodPressureState,
    private val onDateTimeChanged: (LocalDateTime) -> Unit,
    private val date: LocalDate,
    private val onSystolicChanged: (String) -> Unit,
    private val onDiastolicChanged: (String) -> Unit,
    private val systolicState: MutableState<String>,
    private val diastolicState: MutableState<String>,
    private val bpmState: MutableState<String?>,
    private val onBpmChanged: (String) -> Unit,
) {
    /**
     * Builds the Compose content block for blood pressure entry.
     *
     * @param paddingValues Padding applied around the content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is applied first, then a fixed 16 dp horizontal and 24 dp vertical
        // inset inside it.
        Column(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // imePadding comes before verticalScroll, so the keyboard inset shrinks the scrolling
            // area and lower fields can still be scrolled into view while typing.
            Column(
                modifier =
                    Modifier
                        .imePadding()
                        .verticalScroll(rememberScrollState()),
            ) {
                // Computed once so the picker and all three fields agree on whether editing is
                // allowed.
                val isEditable = !state.isReadOnly
                // The picker is seeded from the entry's instant and bounded by date; a selection
                // goes straight to onDateTimeChanged without any local state.
                DateTimePicker(
                    time = state.instant.toLocalDateTime(),
                    enabled = isEditable,
                    onDateTimeSelected = onDateTimeChanged,
                    startDateBound = date,
                )
                Spacer(Modifier.height(28.dp))
                val systolicLabel = stringResource(R.string.systolic)
                val systolicValue = systolicState.value
                // remember keyed on the callback keeps one lambda across recompositions and
                // rebuilds it only when onSystolicChanged changes; the state is written before the
                // callback runs.
                val onSystolicValueChanged =
                    remember(onSystolicChanged) {
                        { newValue: String ->
                            systolicState.value = newValue
                            onSystolicChanged(newValue)
                        }
                    }
                PressureInputField(
                    systolicLabel,
                    R.string.mmHg_unit,
                    systolicValue,
                    onSystolicValueChanged,
                    isEditable = isEditable,
                )
                Spacer(Modifier.height(30.dp))
                val diastolicLabel = stringResource(R.string.diastolic)
                val diastolicValue = diastolicState.value
                val onDiastolicValueChanged =
                    remember(onDiastolicChanged) {
                        { newValue: String ->
                            diastolicState.value = newValue
                            onDiastolicChanged(newValue)
                        }
                    }
                // Same pattern as the systolic field: diastolicState is updated first, then
                // onDiastolicChanged receives the same text.
                PressureInputField(
                    labelResId = diastolicLabel,
                    unitResId = R.string.mmHg_unit,
                    fieldValue = diastolicValue,
                    onFieldValueChanged = onDiastolicValueChanged,
                    isEditable = isEditable,
                )
                Spacer(Modifier.height(30.dp))
                // A null bpmState removes the pulse field; an empty string still shows it with
                // empty text.
                bpmState.value?.let { bpmValue ->
                    val onBpmValueChanged =
                        remember(onBpmChanged) {
                            { newValue: String ->
                                bpmState.value = newValue
                                onBpmChanged(newValue)
                            }
                        }
                    // The label comes from state.bpmLabel rather than a fixed resource, and edits
                    // update bpmState before calling onBpmChanged.
                    PressureInputField(
                        labelResId = state.bpmLabel,
                        unitResId = R.string.shortcut_bpm,
                        fieldValue = bpmValue,
                        onFieldValueChanged = onBpmValueChanged,
                        isEditable = isEditable,
                    )
                }
            }
        }
    }
}

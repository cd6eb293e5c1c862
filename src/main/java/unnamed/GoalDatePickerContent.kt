/*
 * Shows an OK button that reports the state's current selectedDate through onDateSelected.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import java.time.LocalDate

@Composable
fun GoalDatePickerContent(
    state: DateSelectionState,
    onDateSelected: (LocalDate) -> Unit,
) {
    // Keyed on both state and callback, so the lambda is rebuilt if either changes; it reads
    // selectedDate only when tapped.
    val onDismissRequest = remember(state, onDateSelected) {
        { onDateSelected(state.selectedDate) }
    }
    TextButton(onClick = onDismissRequest) {
        Text(text = stringResource(id = android.R.string.ok))
    }
}

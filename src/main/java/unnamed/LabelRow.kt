/*
 * Shows a wheel picker of string labels centered in a full-width box and writes the chosen value
 * into a MutableState.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

@Composable
fun LabelRow(index: Int, labels: List<String>, onSelect: MutableState<Int>) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // An index outside labels.indices, such as -1 or labels.size, falls back to 0. The
        // onSelect lambda is remembered, so the same instance is passed across recompositions.
        WheelPicker.showWheelPicker(
            modifier = Modifier.align(Alignment.Center),
            initIndex = index.takeIf { it in labels.indices } ?: 0,
            options = labels,
            labelFormatter = MaterialTheme.typography.bodyLarge,
            onSelect = remember { { onSelect.value = it } },
        )
    }
}

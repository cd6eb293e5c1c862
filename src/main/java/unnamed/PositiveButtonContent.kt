/*
 * Shows an OK button that reports the currently selected index to the caller when clicked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

@Composable
fun PositiveButtonContent(
    onPositiveClick: (selectedItemIndex: Int) -> Unit,
    state: ValueHolder<Int>
) {
    // state.value is read inside the handler at click time, so the cached handler still passes the
    // latest selection.
    IconTextButton(
        text = stringResource(R.string.ok),
        // Only a new callback recreates the click handler
        onClick = remember(onPositiveClick) { { onPositiveClick(state.value) } },
        modifier = Modifier.testTag("dialog_positive_action_button")
    )
}

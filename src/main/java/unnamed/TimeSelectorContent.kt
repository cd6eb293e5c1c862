package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Text

/**
 * Shows the current time text, tagged timeSelector so tests can find it.
 */
@Composable
internal fun TimeSelectorContent(state:DateTimeState,textStyle:TextStyle2) {
    Text(state.getState().timeText, Modifier.testTag("timeSelector"), style = textStyle) }

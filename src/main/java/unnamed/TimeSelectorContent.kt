/*
 * Shows the state's displayed time as text in the given style, tagged timeSelector for UI tests.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle

@Composable
internal fun TimeSelectorContent(state:DateTimeState,textStyle:TextStyle) {
    Text(state.state.displayedTime, Modifier.testTag("timeSelector"), style = textStyle) }

/*
 * Draws the done button as a selectable text button in a row and forwards taps to onClick.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.BottomBarActionButton(onClick:Function0<Unit>): Unit {
    // The action_button tag lets UI tests find this button.
    SelectableTextButton(stringResource(R.string.done), Modifier.testTag("action_button"), onClick = onClick) }

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

/**
 * Done button tagged action_button for tests; the click is handled only by onClick.
 */
@Composable
fun BottomAppBarScope.BottomBarActionButton(onClick:Function0<Unit>): Unit {
    SelectableTextButton(stringResource(R.string.done), Modifier.testTag("action_button"), onClick = onClick) }

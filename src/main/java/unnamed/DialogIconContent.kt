/*
 * Composable that shows the named icon at 110 dp, tagged "dialog_icon" so tests can find it, with
 * "icon" passed as the third argument.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun DialogIconContent(iconName: String) {
    IconImage(
        iconName,
        Modifier
            .testTag("dialog_icon")
            .size(110.dp),
        "icon"
    )
}

/*
 * Places the given content in a Box of exactly the passed width and height, so the content is
 * measured under that fixed size.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ProgressIndicatorContent(
    width: Dp,
    height: Dp,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.size(width, height)) {
        content()
    }
}

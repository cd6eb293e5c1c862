/*
 * Wraps composable content in a Box that is padded by ContentBoxDefaults.padding on both axes,
 * giving an equal inset on every side, and centers the content.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ContentLambda4(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.padding(horizontal = ContentBoxDefaults.padding, vertical = ContentBoxDefaults.padding),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

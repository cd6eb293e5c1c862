/*
 * Shifts its content left by ContentInset, which can push it past the parent's leading edge.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentBox(content: @Composable () -> Unit) {
    Box(modifier = Modifier.offset(x = -ContentInset)) {
        content()
    }
}

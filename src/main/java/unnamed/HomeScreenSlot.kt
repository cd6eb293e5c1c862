/*
 * Composable lambda object that renders HomeScreenSlotContent, built from onClick and content,
 * with LocalContentAlpha set to ContentAlpha.high for everything nested inside.
 */
package unnamed

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class HomeScreenSlot(
        private val onClick: @Composable () -> Unit,
        private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            content = HomeScreenSlotContent(onClick, content)
        )
    }
}

/*
 * Wraps content in a Box whose modifier callback stores the box's top-left position in the root.
 * Content receives a ReorderableDragModifier that reads that position through a remembered
 * provider. The state is re-synced whenever its content key or the enabled flag changes.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot

@Composable
fun SearchBar(
    state: CarouselState,
    dragOrientation: Int?,
    modifier: Modifier,
    enabled: Boolean,
    clearSearch: Boolean,
    content: @Composable (ReorderableDragModifier, Boolean) -> Unit
) {
    var topLeftPositionInRoot by remember { mutableStateOf(Offset.Zero) }
    val contentModifier = androidx.compose.ui.layout.c.a(modifier) {
        topLeftPositionInRoot = it.positionInRoot()
    }
    Box(contentModifier) {
        // The lambda is remembered once but reads the state on each call, so it returns the latest
        // stored position.
        val positionProvider = remember { { topLeftPositionInRoot } }
        val strategy = ReorderableDragModifier(state, dragOrientation, positionProvider)
        content(strategy, clearSearch)
    }
    LaunchedEffect(state.contentKey, enabled) {
        state.sync(enabled, dragOrientation)
    }
}

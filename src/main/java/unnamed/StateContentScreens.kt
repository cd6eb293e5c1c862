/*
 * Shows a context menu over content. showStatefulContent installs a pointer-input gesture handler
 * on the modifier only when enabled, draws body, then calls showStateContent, which shows a
 * dropdown only while the controller's state is Open, placed from that state's rounded offset.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun showStateContent(
    state: ContextMenuController,
    content: () -> Unit,
    modifier: Modifier,
    target: ContextMenuContent
) {
    val currentState = state.state.value
    if (currentState is ContextMenuStatus.Open) {
        // Keyed on the open state, so the offset provider is rebuilt only when that state changes.
        val provider = remember(currentState) {
            OffsetProvider(currentState.offset.roundSize())
        }
        showDropdown(provider, content, target)
    }
}

@Composable
fun showStatefulContent(
    state: ContextMenuController,
    content: () -> Unit,
    target: ContextMenuContent,
    modifier: Modifier,
    enabled: Boolean,
    body: @Composable () -> Unit
) {
    val gestureModifier = if (enabled) {
        modifier.pointerInput(ScopeFactory.pointerKey, ContextMenuGestureHandler(state, null))
    } else {
        modifier
    }

    Box(
        modifier = gestureModifier,
        propagateMinConstraints = true
    ) {
        body()
        // Drawn after body, so the menu sits above it in the Box.
        showStateContent(state, content, Modifier, target)
    }
}

/*
 * List item that runs a callback when its swipe state settles at StartToEnd. It draws its content
 * in a full-width FluidBox.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

@Composable
fun SwipeDismissItem(
    state: SwipeToDismissBoxState = rememberSwipeToDismissBoxState(),
    onItemSwiped: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val use = state.currentValue

    // Keyed on the settled value, so the callback runs once each time the value changes to
    // StartToEnd. Recompositions that keep the same value do not call it again.
    LaunchedEffect(use) {
        // Swipes that settle at EndToStart do not call the callback.
        if (use == SwipeToDismissBoxValue.StartToEnd) {
            onItemSwiped()
        }
    }

    FluidBox(modifier = modifier.fillMaxWidth()) {
        content()
    }
}

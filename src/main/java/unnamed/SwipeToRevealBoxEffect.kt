package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Once the item has been swiped to [SwipeToDismissBoxValue.EndToStart], brings it back to
 * [SwipeToDismissBoxValue.Settled]: at once when [getProp] is true, animated otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToRevealBoxEffect(
    state: SwipeToDismissBoxState,
    getProp: () -> Boolean,
) {
    // Keyed on currentValue, so the effect restarts on every value change. Once the item is back
    // to Settled, the rerun does nothing.
    LaunchedEffect(
        state.currentValue,
    ) {
        state.apply {
            if (currentValue == SwipeToDismissBoxValue.EndToStart) {
                // getProp is read when the swipe lands, so it reflects the value at that moment
                // rather than at composition.
                if (getProp()) {
                    snapTo(SwipeToDismissBoxValue.Settled)
                } else {
                    reset()
                }
            }
        }
    }
}

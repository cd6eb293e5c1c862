/*
 * Click handler that flips the expanded flag right away, so state changes before any async work,
 * then launches ToggleAction in the given scope with the clicked index, bounds, callback and
 * interaction tracker.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleClickHandler(
    private val scope: CoroutineScope,
    private val expandedState: MutableState<Boolean>,
    private val onToggle: ToggleCallback,
    private val bounds: IntRange,
    private val interactionSource: InteractionTracker,
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        expandedState.value = !expandedState.value

        scope.launch(block = ToggleAction(onToggle, index, bounds, interactionSource))
    }
}

/*
 * Builds a Modifier that adds a pointer-input gesture handler when enabled and returns the target
 * unchanged otherwise. The handler is a SliderTapContinuation that is remembered against its
 * inputs and a coroutine scope bound to the composition. pointerInput restarts it when key, scope,
 * fraction or reverse change.
 */
package unnamed


import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

class SuspendPointerInputFactory(
    val enabled: Boolean,
    val key: SyncedFlowHolder,
    val scope: FlingBehavior,
    val fraction: Float,
    val reverse: Boolean,
    val onDragStart: FloatValue,
    val onDragEnd: FloatValue,
    val onGesture: StateFlow<*>?
) {
    @Composable
    operator fun invoke(target: Modifier): Modifier {
        // Returning early skips rememberCoroutineScope and remember, so toggling enabled changes
        // which composable calls run here.
        if (!enabled) {
            return target
        }
        val coroutineScope = rememberCoroutineScope()
        val gesture = remember(reverse, fraction, onDragStart, onDragEnd, coroutineScope, key, onGesture) {
            SliderTapContinuation(
                reverse,
                fraction,
                onDragStart,
                onDragEnd,
                coroutineScope,
                key,
                onGesture,
                null
            )
        }
        // The remembered object is cast to a suspend receiver lambda; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return target.pointerInput(
            key,
            scope,
            fraction,
            reverse,
            block = gesture as suspend PointerInputScope.() -> Unit
        )
    }
}

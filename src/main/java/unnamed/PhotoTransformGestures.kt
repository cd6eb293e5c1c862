package unnamed

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block of the full screen photo dialog that applies zoom and pan gestures. */
fun photoTransformGestures(
    scale: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures { _, pan, zoom, _ ->
        scale.value *= zoom
        // Offsets add raw pan in pixels, independent of the current scale.
        offsetX.value += pan.x
        offsetY.value += pan.y
    }
}

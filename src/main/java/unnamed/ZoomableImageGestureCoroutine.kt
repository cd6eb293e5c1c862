/*
 * Pointer-input handler for pinch zoom, pan and rotation. For each gesture it waits for a first
 * down, then loops over main-pass events and multiplies scale by the change in pointer spread.
 * While scale is above 1 it adds centroid movement to the offsets and rotation change to rotation.
 * It also launches empty scrolls on the optional scrollable state. At 1 or below, scale and
 * offsets snap back to 1 and 0. The states are shared with whoever constructed this object.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ZoomableImageGestureCoroutine(
    private val scale: MutableState<Float>,
    private val scrollableState: ScrollableState?,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val rotation: MutableState<Float>,
    private val scope: CoroutineScope
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(input: PointerInputScope) {
        input.awaitEachGesture {
            awaitFirstDown()
            do {
                val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
                val previousScale: Float = scale.value
                // Spread is the pointers' average distance from their centroid. It is 0 with a
                // single pointer, so a one-finger event leaves scale unchanged. For example, a
                // spread going from 100 to 150 at scale 2 gives scale 3.
                val currentTouchDistance =
                    event.calculateCentroidSize(useCurrent = true)
                val previousTouchDistance =
                    event.calculateCentroidSize(useCurrent = false)

                // Zoom factor is the ratio of the current to the previous pointer spread
                scale.value = previousScale * if (currentTouchDistance == 0f || previousTouchDistance == 0f) 1f else currentTouchDistance / previousTouchDistance
                // Panning and rotating happen only while zoomed in, so a one-finger drag at scale
                // 1 moves nothing.
                if (scale.value > 1f) {
                    scrollableState?.let {
                        scope.launch {
                            // The empty block does no scrolling. Running it at PreventUserInput
                            // priority takes the scrollable's mutator, which cancels a
                            // lower-priority scroll already in progress.
                            it.scroll(MutatePriority.PreventUserInput) {
                            }
                        }
                    }

                    // Pan follows the movement of the pointers' centroid
                    val currentCentroid = event.calculateCentroid(useCurrent = true)
                    val previousCentroid = event.calculateCentroid(useCurrent = false)
                    // Unspecified means no pointer contributed to the centroid; the pan is then
                    // zero instead of a subtraction with Unspecified.
                    val panDelta = if (currentCentroid == Offset.Unspecified) { Offset.Zero } else { (currentCentroid - previousCentroid) }

                    this@ZoomableImageGestureCoroutine.offsetX.value += panDelta.x
                    this@ZoomableImageGestureCoroutine.offsetY.value += panDelta.y

                    // calculateRotation gives the angle change in degrees between the previous and
                    // current pointer positions, and 0 with one pointer.
                    this@ZoomableImageGestureCoroutine.rotation.value += event.calculateRotation()
                    scrollableState?.let {
                        scope.launch {
                            it.scroll(MutatePriority.PreventUserInput) {
                            }
                        }
                    }
                } else {
                    // Rotation is left as it is; only scale and pan reset.
                    this@ZoomableImageGestureCoroutine.scale.value = 1f
                    this@ZoomableImageGestureCoroutine.offsetX.value = 0f
                    this@ZoomableImageGestureCoroutine.offsetY.value = 0f
                }

                // The loop runs while any pointer is down. Lifting all of them ends this gesture,
                // and awaitEachGesture then waits for the next first down.
                val hasChanges: Boolean = event.changes.any { it.pressed }
            } while (hasChanges)
        }
    }
}

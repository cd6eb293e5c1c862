/*
 * Runs one multi-pointer transform gesture in a pointer-input scope and reports centroid, pan,
 * zoom factor and rotation in degrees to onTransformation. After a first down, motion accumulates
 * until zoom, rotation or pan exceeds touch slop. From then on, each event with any change is
 * reported and moved pointers are consumed. The loop ends when another handler has consumed a
 * change or no pointer is still pressed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.PI
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.transformGestureLoop(
    onTransformation: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
): Unit {
    val touchSlop: Float = viewConfiguration.touchSlop
    // With requireUnconsumed false, the gesture starts even if another handler already consumed
    // the down.
    awaitFirstDown(requireUnconsumed = false)
    var rotation: Float = 0.0f
    var zoom: Float = 1.0f
    var pan: Offset = Offset.Zero
    var pastTouchSlop: Boolean = false
    var lockedToPanZoom: Boolean = false
    while (true) {
        val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.any { it.isConsumed }) {
            return
        }
        val currentSpan: Float = event.calculateCentroidSize(useCurrent = true)
        val previousSpan: Float = event.calculateCentroidSize(useCurrent = false)
        // A zero span, as with a single pointer, gives no zoom; spans of 100 then 120 give 1.2.
        val zoomChange: Float = 1f.takeIf { currentSpan == 0f || previousSpan == 0f } ?: (currentSpan / previousSpan)
        var rotationChange: Float = event.calculateRotation()
        val currentCentroid: Offset = event.calculateCentroid(useCurrent = true)
        // An unspecified centroid, when no pointers are left, means no pan.
        val panChange: Offset = Offset.Zero.takeIf { currentCentroid == Offset.Unspecified } ?: (currentCentroid - event.calculateCentroid(useCurrent = false))
        if (!pastTouchSlop) {
            zoom *= zoomChange
            rotation += rotationChange
            pan += panChange
            val centroidSize: Float = event.calculateCentroidSize(useCurrent = false)
            // A zoom of 1.1 at centroid size 100 counts as 10 pixels of motion.
            val zoomMotion: Float = abs(x = 1 - zoom) * centroidSize
            // Rotation is in degrees; convert to the arc length travelled at the centroid size.
            val rotationMotion: Float = abs(x = PI.toFloat() * rotation * centroidSize / 180f)
            val panMotion: Float = pan.getDistance()
            // Before slop, changes only accumulate; nothing is reported or consumed.
            if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                pastTouchSlop = true
                lockedToPanZoom = false
            }
        }
        if (pastTouchSlop) {
            val centroid: Offset = event.calculateCentroid(useCurrent = false)
            // Rotation is dropped only while lockedToPanZoom is true.
            val effectiveRotation: Float = (0f.takeIf { lockedToPanZoom } ?: rotationChange)
            if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                onTransformation(centroid, panChange, zoomChange, effectiveRotation)
            }
            // Once the gesture has taken over, consuming moved pointers keeps other handlers from
            // acting on the same motion.
            event.changes.forEach { pointerChange: PointerInputChange ->
                val positionChange: Offset = pointerChange.positionChange()
                if (positionChange != Offset.Zero) {
                    pointerChange.consume()
                }
            }
        }
        // The gesture ends when the last pointer lifts.
        if (!event.changes.any { it.pressed }) {
            break
        }
    }
}

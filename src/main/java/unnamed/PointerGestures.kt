/*
 * Pointer-input helpers for selection and long-press dragging inside an AwaitPointerEventScope.
 * trackVelocityAndDispatch counts repeated presses in a ComposeState, keeping the previous down in
 * pending and the press count in errorState, and maps that count to a selection granularity. It
 * then drives a SelectionObserver through canSelect, onDrag and onSelect. awaitLongPress waits for
 * a long press and drives a DragObserver through onDown, onDrag and then onStop or onCancel. Both
 * consume the final up events after a completed drag, so other handlers do not also treat the
 * release as a click. Mouse pointers get a wider slop through mouseToTouchSlopRatio.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.CancellationException

/**
 * Keeps reading Main-pass events until one in which every change is a fresh down, consumed or not,
 * and returns that event.
 */
suspend fun AwaitPointerEventScope.awaitPointersSettled(): PointerEvent {
    var state = awaitPointerEvent(PointerEventPass.Main)
    while (!state.changes.fastAll { it.changedToDownIgnoreConsumed() }) {
        state = awaitPointerEvent(PointerEventPass.Main)
    }
    return state
}

suspend fun AwaitPointerEventScope.trackVelocityAndDispatch(
    item: SelectionObserver,
    pressState: ComposeState,
    event: PointerEvent,
) {
    val down = event.changes[0]
    val previousClickEvent = pressState.pending
    // Consecutive presses count as one multi-click when close enough in time and space
    if (previousClickEvent != null) {
        val viewConfiguration = pressState.viewConfiguration
        // A new down counts as a repeat only if it comes within the double-tap timeout and, below,
        // within slop distance of the previous down; otherwise the count restarts at 1.
        if (down.uptimeMillis - previousClickEvent.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
            val slop = if (previousClickEvent.type == PointerType.Mouse) {
                viewConfiguration.touchSlop * mouseToTouchSlopRatio
            } else {
                viewConfiguration.touchSlop
            }
            if ((previousClickEvent.position - down.position).getDistance() < slop) {
                // Example: a first press sets 1 (None), a quick nearby second press gives 2
                // (Word), and a third gives 3 (Paragraph); further nearby presses keep raising the
                // count and stay on Paragraph.
                pressState.errorState++
            } else {
                pressState.errorState = 1
            }
        } else {
            pressState.errorState = 1
        }
    } else {
        pressState.errorState = 1
    }
    // The current down is stored before any early return, so the next press is always measured
    // against it.
    pressState.pending = down

    val position = event.changes[0]
    val adjustment = when (pressState.errorState) {
        1 -> SelectionAdjustment.None
        2 -> SelectionAdjustment.Word
        else -> SelectionAdjustment.Paragraph
    }
    if (!item.canSelect(position.position, adjustment)) {
        return
    }
    // drag returns true when the pointer is lifted normally and false if tracking is cancelled; a
    // move is consumed only when onDrag reports it handled.
    val shouldConsumeUp = drag(position.id) { change ->
        if (item.onDrag(change.position, adjustment)) {
            change.consume()
        }
    }
    if (shouldConsumeUp) {
        currentEvent.changes.fastForEach {
            if (it.changedToUp()) {
                it.consume()
            }
        }
    }
    // onSelect runs whether the drag ended with a release or a cancellation.
    item.onSelect()
}

suspend fun AwaitPointerEventScope.awaitLongPress(event: DragObserver, pointerState: PointerEvent) {
    try {
        val currentEventPosition = pointerState.changes.first()
        // A null result means the pointer lifted or was consumed before the long-press timeout, so
        // nothing is reported.
        val longPress = awaitLongPressOrCancellation(currentEventPosition.id) ?: return
        val slop = if (currentEventPosition.type == PointerType.Mouse) {
            viewConfiguration.touchSlop * mouseToTouchSlopRatio
        } else {
            viewConfiguration.touchSlop
        }
        // If the pointer drifted beyond slop before the long press fired, the function returns
        // without calling any observer method.
        if ((currentEventPosition.position - longPress.position).getDistance() < slop) {
            event.onDown(longPress.position)
            val dragged = drag(longPress.id) { change ->
                event.onDrag(change.positionChange())
                change.consume()
            }
            if (dragged) {
                currentEvent.changes.fastForEach {
                    if (it.changedToUp()) {
                        it.consume()
                    }
                }
                event.onStop()
            } else {
                event.onCancel()
            }
        }
    } catch (e: CancellationException) {
        // The observer is told to cancel, and the exception is rethrown so coroutine cancellation
        // still propagates.
        event.onCancel()
        throw e
    }
}

/**
 * True only when every change comes from a mouse; an event with no changes also yields true.
 */
fun allPointersOfType(event: PointerEvent): Boolean {
    return event.changes.fastAll { it.type == PointerType.Mouse }
}

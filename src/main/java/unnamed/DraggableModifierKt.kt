package unnamed

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Kept in single vals so every call that uses the default passes the same instance rather than a
 * new lambda each time.
 */
private val NoOpOnDragStarted: suspend CoroutineScope.(Offset) -> Unit = { }
/**
 * Same for the stop callback. It receives the velocity only, and the default ignores it.
 */
private val NoOpOnDragStopped: suspend CoroutineScope.(Float) -> Unit = { }

/**
 * Configure a component to be draggable along one of the axis.
 *
 * @param state state of the draggable
 * @param orientation orientation of the drag
 * @param enabled whether or not drag is enabled
 * @param interactionSource interaction source of the drag, if any
 * @param startDragImmediately when set to true, draggable will start dragging immediately
 * @param onDragStarted callback that will be invoked when drag is about to start at the starting position
 * @param onDragStopped callback that will be invoked when drag is finished, with the velocity
 * @param reverseDirection reverse the direction of the drag
 */
fun Modifier.draggable(
    state: DraggableState,
    orientation: Orientation,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    startDragImmediately: Boolean = false,
    onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = NoOpOnDragStarted,
    onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = NoOpOnDragStopped,
    reverseDirection: Boolean = false,
): Modifier =
    this then DraggableElement(
        state,
        orientation,
        enabled,
        interactionSource,
        startDragImmediately,
        onDragStarted,
        onDragStopped,
        reverseDirection
    )

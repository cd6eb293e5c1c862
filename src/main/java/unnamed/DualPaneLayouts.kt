/*
 * Stacks a primary row over a secondary row in one box and lets the primary row be swiped
 * horizontally between anchors. The box's draggable modifier feeds drags into the shared anchored
 * state and settles it with the release velocity. The front row's lambda rebuilds the anchors from
 * its own measured width.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

val PaneWidth = 125.dp

@Composable
fun DualPane(
  state: SwipeToDismissValue,
  secondary: @Composable RowScope.() -> Unit,
  modifier: Modifier,
  enabled: Boolean,
  checked: Boolean,
  selected: Boolean,
  primary: @Composable RowScope.() -> Unit,
) {
  // In right-to-left layouts the end edge is on the left, so the anchor signs flip.
  val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
  val anchoredState = state.anchoredDraggableState
  // Dragging is only allowed while the pane is settled, and a drag starts at once when the state
  // already has a drag target.
  Box(
    modifier = modifier.draggable(
      state = anchoredState.draggableState,
      orientation = Orientation.Horizontal,
      enabled = anchoredState.currentValue == SwipeToDismissAnchor.Settled,
      interactionSource = null,
      startDragImmediately = anchoredState.dragTarget != null,
      onDragStopped = { velocity -> anchoredState.settle(velocity) },
      reverseDirection = false,
    ),
    propagateMinConstraints = true,
  ) {
    // Added first so it is drawn behind the primary row; matchParentSize gives it the box's size
    // without taking part in measuring the box.
    Row(Modifier.matchParentSize(), content = secondary)
    Row(
      androidx.compose.material3.internal.a.c(Modifier, anchoredState, Orientation.Horizontal) { size, _ ->
        // Anchors for the settled and the dismissed positions of the front pane.
        val width = size.width.toFloat()
        val anchors = buildMap {
          put(SwipeToDismissAnchor.Settled, 0f)
          // Only added when enabled; with a width of 300 it is 300 left-to-right and -300
          // right-to-left, while EndToStart is always added.
          if (enabled) put(SwipeToDismissAnchor.StartToEnd, if (isRtl) -width else width)
          put(SwipeToDismissAnchor.EndToStart, if (isRtl) width else -width)
        }
        // The anchors go out paired with the state's current value.
        anchors to anchoredState.currentValue
      },
      content = primary,
    )
  }
}

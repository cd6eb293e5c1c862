package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

internal class DragTargetNode : Modifier.Node(), DragTargetModifierNode, DragTarget {

    // The descendant under the drag position that last received events.
    var activeChild: DragTarget? = null

    // Fallback target used when no descendant is under the drag position; cleared when the drag ends.
    var pendingChild: DragTarget? = null

    val dragTargetState: DragTargetState = DragTargetState.INITIAL
    override val traverseKey: Any = DragTraversableKey

    override fun onReset() {
        pendingChild = null
        activeChild = null
    }

    override fun onDragStarted(dragEvent: DragEventWrapper) {
        // A pending child takes precedence over the active child; reading it once keeps the null
        // check and the call on the same target.
        val pendingChildCopy = pendingChild
        if (pendingChildCopy == null) {
            activeChild?.onDragStarted(dragEvent)
        } else {
            pendingChildCopy.onDragStarted(dragEvent)
        }
    }

    override fun onDragMoved(dragEvent: DragEventWrapper) {
        // Reusing the active child while the pointer is still inside it avoids walking the
        // descendants on every move.
        val nextChild: DragTarget? = if (
            activeChild != null &&
            DragTargetHelper.contains(activeChild!!, Offset(dragEvent.event.x, dragEvent.event.y))
        ) {
            // If the pointer is still on the active child, keep going.
            activeChild
        } else {
            // Try to find a new child under the pointer.
            var foundChild: DragTargetModifierNode? = null
            // Descendants can only be traversed while attached, so a detached node finds no child
            // and treats the pointer as over nothing.
            if (isAttached) {
                traverseDescendants { dragAndDropModifierNode ->
                    if (requireOwner().dragAndDropManager
                            .isInterestedNode(dragAndDropModifierNode) &&
                        DragTargetHelper.contains(
                            dragAndDropModifierNode,
                            Offset(dragEvent.event.x, dragEvent.event.y)
                        )
                    ) {
                        foundChild = dragAndDropModifierNode
                        // Stops at the first interested descendant containing the pointer, so
                        // traversal order decides overlaps.
                        TraversalResult.CancelTraversal
                    } else {
                        TraversalResult.ContinueTraversal
                    }
                }
            }
            foundChild as DragTarget?
        }

        // Handles special cases that are not just regular drag updates.
        when {
            // Entering from no child: the new child gets start before its first move, and the
            // pending child is exited because a real child now takes over.
            nextChild != null && activeChild == null -> {
                nextChild.onDragStarted(dragEvent)
                nextChild.onDragMoved(dragEvent)

                // If a pendingChild has been specified, dispatch an exit event
                pendingChild?.onDragExited(dragEvent)
            }

            // Leaving the last child: the pending child resumes with start and move before the old
            // child gets its exit.
            nextChild == null && activeChild != null -> {
                pendingChild?.let {
                    it.onDragStarted(dragEvent)
                    it.onDragMoved(dragEvent)
                }

                activeChild!!.onDragExited(dragEvent)
            }

            // Switching children: the new child is entered before the old one is exited.
            nextChild != activeChild -> {
                // Different descendant found: enter/move to the new descendant, and dispatch exit
                // to the old one.
                nextChild?.let { target ->
                    target.onDragStarted(dragEvent)
                    target.onDragMoved(dragEvent)
                }
                activeChild?.onDragExited(dragEvent)
            }

            nextChild != null -> {
                nextChild.onDragMoved(dragEvent)
            }

            else -> {
                // The pointer is over no child before or after this move, so the pending child
                // alone follows it.
                pendingChild?.onDragMoved(dragEvent)
            }
        }
        // Assigned only after dispatch, so every branch above compares against the previous active
        // child.
        activeChild = nextChild
    }

    /**
     * The active child is cleared here, but the pending child is kept until the drag ends.
     */
    override fun onDragExited(dragEvent: DragEventWrapper) {
        pendingChild?.onDragExited(dragEvent)
        activeChild?.onDragExited(dragEvent)
        activeChild = null
    }

    override fun onDragEnded(dragEvent: DragEventWrapper) {
        // Ends the drag on this node and its attached descendants, clearing their children.
        val endDrag: (DragTargetNode) -> TraversalResult = { node ->
            if (!node.isAttached) {
                // A detached node's whole subtree is left untouched.
                TraversalResult.SkipSubtreeAndContinueTraversal
            } else {
                node.pendingChild?.onDragEnded(dragEvent)
                node.pendingChild = null
                node.activeChild = null
                TraversalResult.ContinueTraversal
            }
        }
        // If this node is itself detached, its descendants are not visited.
        if (endDrag(this) == TraversalResult.ContinueTraversal) {
            traverseDescendants(endDrag)
        }
    }

    override fun onDragChanged(dragEvent: DragEventWrapper) {
        val pendingChildCopy = pendingChild
        if (pendingChildCopy == null) {
            activeChild?.onDragChanged(dragEvent)
        } else {
            pendingChildCopy.onDragChanged(dragEvent)
        }
    }

    override fun dispatchDropEvent(dragEvent: DragEventWrapper): Boolean {
        // The pending child receives the drop only when there is no active child; with neither,
        // the drop is not accepted.
        return activeChild?.dispatchDropEvent(dragEvent) ?: pendingChild?.dispatchDropEvent(
            dragEvent
        ) ?: false
    }
}

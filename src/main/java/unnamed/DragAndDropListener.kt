/*
 * Drag listener for a view that turns platform drag events into dispatches on a root drag target
 * node. On drag start it walks the node tree to learn whether any node accepts the drag, and later
 * events are forwarded to the root node. Only the start and drop events report acceptance back to
 * the platform.
 */
package unnamed

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.platform.`DragAndDropModifierOnDragListener$modifier$1`
import androidx.compose.ui.platform.a

class DragAndDropListener(
    dragCallback: a.g
) : View.OnDragListener, ItemFilter {
    val rootNode = DragTargetNode()
    val targets =
        TargetSet<DragTarget>(null)
    val modifier = `DragAndDropModifierOnDragListener$modifier$1`(this)

    override fun matches(node: DragTargetNode): Boolean {
        return node in targets
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dispatchEvent = DragEventWrapper(event)
        var accepted = false
        val rootNode = rootNode

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val moveEventResult = BooleanHolder()
                // The visitor records acceptance in moveEventResult. Descendants are visited only
                // when the root's own visit says to continue, and the holder's value becomes the
                // result.
                accepted = DragAndDropVisitor(
                    event = dispatchEvent,
                    dragAndDropNode = rootNode,
                    acceptDragEvent = moveEventResult
                ).also { visitor ->
                    if (visitor.visit(rootNode) == TraversalResult.ContinueTraversal) {
                        traverseDescendants(rootNode, visitor)
                    }
                }.let {
                    moveEventResult.value
                }

                // Calls dispatchDrop with the start event on each registered target.
                for (target in targets) {
                    target.dispatchDrop(dispatchEvent)
                }
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.onDragMoved(dispatchEvent)
            }

            DragEvent.ACTION_DROP -> {
                accepted = rootNode.acceptDrop(dispatchEvent)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                rootNode.dispatchDragEnded(dispatchEvent)
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.dispatchDragEntered(dispatchEvent)
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.dispatchDragExited(dispatchEvent)
            }
        }

        // Location, end, enter and exit events leave accepted false.
        return accepted
    }
}

/*
 * A two-mode function object. Mode 0 visits drag target nodes when a drag session starts: it skips
 * detached subtrees and fails if an attached node still holds a pending child. Mode 1 takes a
 * numeric argument and uses it as an index into the captured list.
 */
package unnamed

class DragAndDropVisitor private constructor(
    // 0: drag-and-drop start traversal, 1: list element access
    val mode: Int,
    val captured: Any?
) : Function1<Any?, Any?> {

    /**
     * Only the handledByChild holder is captured, and mode 0 reads it back on each attached node.
     */
    constructor(startEvent: DragStartEvent, node: DragTargetNode, handledByChild: BooleanHolder) : this(0, handledByChild)

    constructor(list: List<*>) : this(1, list)

    override fun transform(value: Any?): Any? = when (mode) {
        0 -> {
            val node = value as DragTargetNode
            // A detached node returns SkipSubtreeAndContinueTraversal, so none of its descendants
            // are visited or checked.
            if (!node.isAttached) {
                TraversalResult.SkipSubtreeAndContinueTraversal
            } else {
                if (node.pendingChild != null) {
                    ExceptionHelper.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                }
                node.pendingChild = null
                val handledByChild = captured as BooleanHolder
                handledByChild.value = handledByChild.value
                TraversalResult.ContinueTraversal
            }
        }

        else -> {
            val index = (value as Number).toInt()
            (captured as List<*>)[index]
            null
        }
    }
}

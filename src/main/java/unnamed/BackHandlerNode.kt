package unnamed

import androidx.compose.ui.Modifier.Node
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Node that asks [backHandler] to bring a child's bounds into view.
 */
class BackHandlerNode : Node(), BlockInvoker, PlacementAwareNode, TraversalNode {
    lateinit var backHandler: ChildResponder

    /**
     * Set once the node has been placed.
     */
    @JvmField
    var isActive: Boolean = false

    override fun A1(): Boolean = false

    override fun onPlaced(coordinates: PlacementCoordinates) {
        // Until this runs, localRectOf returns null for this node.
        isActive = true
    }

    override suspend fun bringChildIntoView(coordinates: AndroidViewHolder, boundsProvider: () -> Rect4?) {
        // The rect is worked out when the handler calls this lambda, not now, so it uses the
        // layout as it stands at that moment.
        val childRect = { localRectOf(this, coordinates, boundsProvider) }
        // coroutineScope returns only after the launched request finishes, so the caller stays
        // suspended until the handler is done.
        coroutineScope {
            launch {
                backHandler.bringChildIntoView(childRect)
            }
        }
    }

    override fun traversalKey(): Any = TraverseKey

    /**
     * Key used to find this kind of node while traversing the tree.
     */
    companion object TraverseKey
}

/**
 * Bounds from [boundsProvider] moved into [node]'s own coordinates, or null while the node is
 * detached or not yet placed, or while [coordinates] are detached.
 */
fun localRectOf(node: BackHandlerNode, coordinates: AndroidViewHolder, boundsProvider: () -> Rect4?): Rect4? {
    val attached = node.z
    var result: Rect4? = null
    if (attached && node.isActive) {
        val layoutCoordinates = ComposeNodes.requireCoordinates(node)
        val source = if (!coordinates.tailNode().z) null else coordinates
        if (source != null) {
            val relativeLayoutBounds = boundsProvider()
            if (relativeLayoutBounds != null) {
                // The source's bounds are measured in this node's coordinates. Their top-left
                // shifts the provider's rect. Example: rect (0,0,10,10) with the source at (5,20)
                // gives (5,20,15,30).
                val bounds = layoutCoordinates.boundsOf(source, false)
                result = relativeLayoutBounds.translate(Size3.packOffset(bounds.left, bounds.top))
            }
        }
    }
    return result
}

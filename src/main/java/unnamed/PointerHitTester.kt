/*
 * Keeps a tree of hit path nodes and dispatches pointer input through it. dispatchChanges walks a
 * list of modifier nodes from the root. It reuses matching nodes while the path still matches,
 * creates new child nodes after the first mismatch, and records the path for the changed pointer.
 * dispatchMotionEvent asks the root tracker to add a hit path; only if that succeeds does it run a
 * dispatch pass and a final pass over every top-level entry, then clean up.
 */
package unnamed

import androidx.collection.MutableLongObjectMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.util.fastForEach

internal class PointerHitTester(val root: LayoutCoordinates2) {

    private val hitPathTracker: HitPathParent = HitPathParent()

    private val pointerIdToHitPath: MutableLongObjectMap<HitPathList<HitPathNode>> = MutableLongObjectMap(10)

    fun dispatchChanges(
        changedPointerId: Long,
        hitNodes: List<Modifier.Node>,
        offset: Boolean
    ){
        // Cleared on every call, so the map only holds the path of the pointer passed in this
        // call.
        pointerIdToHitPath.clear()

        var parentHitPathNode : HitPathParent = hitPathTracker

        // Stays true while each node matches a child of the current parent. Once false, no more
        // lookups are made and every remaining node is created new.
        var hit : Boolean = true

        hitNodes.fastForEach{
                node ->

            if (hit){
                val existingHitPathNode = parentHitPathNode.entries.firstOrNull { n -> n.node == node }

                if(existingHitPathNode!=null){
                    existingHitPathNode.hit = true
                    existingHitPathNode.timeTracker.update(changedPointerId)

                    pointerIdToHitPath.getOrPut(changedPointerId) { HitPathList(null) }.add(existingHitPathNode)

                    parentHitPathNode = existingHitPathNode
                    // Returns from this lambda only, moving on to the next node.
                    return@fastForEach
                }

                hit=false

            }

            val childHitPathNode = HitPathNode(node)
            childHitPathNode.timeTracker.update(changedPointerId)

            pointerIdToHitPath.getOrPut(changedPointerId) { HitPathList(null) }.add(childHitPathNode)
            parentHitPathNode.entries.add(childHitPathNode)

            parentHitPathNode = childHitPathNode
        }
        // The recorded changes are sent to the top-level entries only when offset is true.
        if(offset){
            pointerIdToHitPath.forEach { pointerId, change ->
                hitPathTracker.entries.forEach{
                        n -> n.dispatchChange(pointerId,change)
                }

            }

        }

    }

    fun dispatchMotionEvent(
        event: ItemSelectionState,
        isInBounds: Boolean
    ): Boolean {
        val hitPathTracker: HitPathParent  = hitPathTracker

        val consumed: Boolean = hitPathTracker.addHitPath(
            state = event.state,
            coordinates = root,
            motionEvent = event,
            isInBounds = isInBounds
        )

        if (!consumed){ return false }

        var dispatched: Boolean = false

        hitPathTracker.entries.forEach{
            // The call comes before || dispatched so every entry is dispatched even after one
            // returns true.
            n -> dispatched = n.dispatchMotionEvent(event,isInBounds) || dispatched
        }

        var consumedVar: Boolean = false

        hitPathTracker.entries.forEach{
                n -> consumedVar = n.dispatchFinalMotion(event) || consumedVar
        }

        // Cleanup runs only after both passes have reached every entry.
        hitPathTracker.cleanUp(event)

        return consumedVar || dispatched

    }
}

/*
 * Finds the beyond-bounds layout to use when moving focus past the visible items, and runs the
 * block inside it. It first looks for the nearest focus-target ancestor by walking up the modifier
 * chain of this layout node and then of each parent layout node. If that ancestor reads the same
 * layout from the locals, it returns null so the outer target handles the search. Otherwise it
 * maps the focus direction to a layout direction and delegates to the layout.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

fun <T> FocusTargetNode.searchBeyondBounds(direction: Int, block: (BeyondBoundsLayout.BeyondBoundsScope) -> T): T? {
    // 0x400 is the kind-set bit of focus target nodes
    var searchAncestor: Modifier.Node? = null
    val kind = this.node
    check(kind.isAttached) { "visitAncestors called on an unattached node" }
    // The walk starts at this node's parent, so the node itself is never its own ancestor.
    var p = kind.parent
    var y: LayoutNode? = ComposeNodes.requireLayoutNode(this)
    outer@ while (y != null) {
        // The aggregate kind set lets the walk skip a whole layout node whose chain holds no
        // focus-target node.
        if ((y.nodes.head.aggregateChildKindSet and 0x400) != 0) {
            while (p != null) {
                if ((p.kindSet and 0x400) != 0) {
                    searchAncestor = p
                    var mutableVector: MutableVector<Modifier.Node>? = null
                    while (searchAncestor != null) {
                        if (searchAncestor is FocusTargetNode) {
                            break@outer
                        }
                        // A delegating node may hide focus targets among its delegates, so they
                        // are searched too.
                        if ((searchAncestor.kindSet and 0x400) != 0 && searchAncestor is DelegatingNode) {
                            var count = 0
                            var c3 = searchAncestor.delegate
                            while (c3 != null) {
                                if ((c3.kindSet and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        searchAncestor = c3
                                    } else {
                                        if (mutableVector == null) {
                                            mutableVector = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        }
                                        if (searchAncestor != null) {
                                            mutableVector.add(searchAncestor)
                                            searchAncestor = null
                                        }
                                        mutableVector.add(c3)
                                    }
                                }
                                c3 = c3.child
                            }
                            // With exactly one matching delegate, the walk keeps going through it
                            // without using the vector. With two or more, all of them have been
                            // pushed to be visited in turn.
                            if (count == 1) {
                                continue
                            }
                        }
                        searchAncestor = ComposeNodes.pop(mutableVector)
                    }
                }
                p = p.parent
            }
        }
        y = y.parentNode()
        // The next layout node is scanned from the tail of its chain, its innermost node, up
        // toward its head.
        p = y?.nodes?.tail
    }
    val ancestor = searchAncestor as FocusTargetNode?
    if (ancestor != null) {
        val k = BeyondBoundsLocals.layoutLocal
        // Two nested focus targets that share one layout must not both extend it, so only the
        // outer one does.
        if (ancestor.f(k) == this.f(k)) {
            return null
        }
    }
    val source = f(BeyondBoundsLocals.layoutLocal) ?: return null

    // Directions 3 through 6 pass through unchanged, while 1 and 2 swap places. For example, a
    // direction matching 1 is passed to the layout as 2.
    val realDirection = when {
        FocusDirections.matches(direction, 5) -> 5
        FocusDirections.matches(direction, 6) -> 6
        FocusDirections.matches(direction, 3) -> 3
        FocusDirections.matches(direction, 4) -> 4
        FocusDirections.matches(direction, 1) -> 2
        FocusDirections.matches(direction, 2) -> 1
        else -> error("Unsupported direction for beyond bounds layout")
    }

    return source.layout(realDirection, block)
}

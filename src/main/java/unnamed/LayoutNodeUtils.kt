/*
 * Helpers for Compose layout nodes. isLookahead reports whether a node is in a lookahead pass, and
 * collectChildSizes uses that to choose, for each child in order, which value to collect.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNode.LayoutState
import androidx.compose.ui.node.MeasureScopeWithLayoutNode

internal fun LayoutNode.isLookahead(): Boolean {
    return when (layoutState) {
        LayoutState.Measuring, LayoutState.LayingOut -> false
        LayoutState.LookaheadMeasuring, LayoutState.LookaheadLayingOut -> true
        // An idle node takes its answer from its nearest non-idle ancestor. An idle node with no
        // parent throws IllegalArgumentException.
        LayoutState.Idle -> requireNotNull(parent) {
            "no parent for idle node"
        }.isLookahead()
    }
}
internal fun MeasureScope.collectChildSizes(): ArrayList<Any> {
    val layoutNode = (this as MeasureScopeWithLayoutNode).layoutNode
    val isLookahead = layoutNode.isLookahead()
    val children = layoutNode.w()
    val result = ArrayList<Any>(children.size)
    for (index in 0 until children.size) {
        val child = children[index]
        result.add(if (isLookahead) child.s() else child.t())
    }
    return result
}

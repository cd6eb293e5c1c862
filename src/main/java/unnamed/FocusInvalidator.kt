/*
 * Collects focus nodes that need invalidating in sets and hands the owner one deferred
 * invalidateNodes call when the first node arrives.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

class FocusInvalidator(
    val owner: androidx.compose.ui.platform.a.h,
    val modifier: FocusStateCallback
) {
    val focusTargets = NodeSets.create<FocusTargetNode>()
    val focusEvents = NodeSets.create<FocusEventNode>()
    val focusProperties = NodeSets.create<FocusPropertiesNode>()
    val pendingFocusTargets = NodeSets.create<FocusTargetNode>()

    /**
     * True while any of the three sets counted for scheduling holds a node.
     */
    val hasPendingInvalidation: Boolean
        get() = focusTargets.isNotEmpty() || focusProperties.isNotEmpty() || focusEvents.isNotEmpty()

    fun <T : StateHolder2> scheduleInvalidation(node: NodeSet<T>, type: T) {
        // A node already in its set changes nothing and schedules nothing.
        if (!node.add(type)) return

        // Only the first pending node schedules the invalidation.
        val nodesSize = focusTargets.size + focusEvents.size + focusProperties.size
        // A second pending node makes the sum 2 and returns here, because the first node already
        // handed a call to the owner.
        if (nodesSize != 1) return

        val invalidateNodes = LoadThresholdLambda(
            0,
            this,
            FocusInvalidator::class.java,
            "invalidateNodes",
            "invalidateNodes()V",
            0,
            2
        )
        owner.g(invalidateNodes)
    }
}

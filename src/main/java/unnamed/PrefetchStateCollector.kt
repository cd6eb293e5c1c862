/*
 * Appends each visited node's prefetch state to a shared list reference, creating the list on the
 * first visit. The traversal is told to skip that node's subtree and continue.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Collects the prefetch state of every visited traversable prefetch node.
 */
class PrefetchStateCollector(@JvmField val collected: ValueRef<MutableList<LayoutPrefetchState>?>) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        // A node that is not a TraversablePrefetchStateNode fails with ClassCastException.
        val node = p1 as TraversableNode
        val state = (node as TraversablePrefetchStateNode).prefetchState
        var states = collected.value
        if (states != null) {
            states.add(state)
        } else {
            states = mutableListOf(state)
        }
        collected.value = states

        return TraversalResult.SkipSubtreeAndContinueTraversal
    }
}

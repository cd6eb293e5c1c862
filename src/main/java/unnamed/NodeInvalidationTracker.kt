/*
 * Collects invalidation requests as node and key pairs and delivers them once per batch of applied
 * changes. Index i of pendingNodes goes with index i of pendingKeys, and likewise for nodes and
 * nodeKeys, so each table must grow together with its key table. scheduleUpdates registers one
 * end-apply listener. That listener walks each attached entry with visitSubtreeIf and gathers the
 * matching InvalidatingNodes into one set. It then clears all four tables and only after that
 * calls onInvalidated on each gathered node.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import java.util.HashSet

class NodeInvalidationTracker(val owner: AndroidComposeView) {
    /**
     * Modifier nodes searched second, each paired by index with a key in nodeKeys.
     */
    val nodes = EntryTable<InvalidatingNode>(arrayOfNulls<InvalidatingNode>(16))
    val nodeKeys = EntryTable<ScopeHolder2<*>>(arrayOfNulls<ScopeHolder2<*>>(16))
    /**
     * Layout nodes searched first, starting from the head of each node's modifier chain and paired
     * by index with pendingKeys.
     */
    val pendingNodes = EntryTable<LayoutTreeNode>(arrayOfNulls<LayoutTreeNode>(16))
    val pendingKeys = EntryTable<ScopeHolder2<*>>(arrayOfNulls<ScopeHolder2<*>>(16))
    /**
     * True from registration until the listener runs, so repeated scheduleUpdates calls in one
     * batch register only one listener.
     */
    var invalidated = false

    fun scheduleUpdates() {
        if (!invalidated) {
            invalidated = true
            owner.registerOnEndApplyChangesListener {
                // Cleared before any work, so a scheduleUpdates call made from inside
                // onInvalidated registers a new listener instead of being ignored.
                invalidated = false

                // entries registered for layout nodes are visited first,
                // then the entries registered for modifier nodes
                val sets = hashSetOf<InvalidatingNode>()

                // Matches go into a HashSet, so a node reached through several entries or keys is
                // notified only once. For example, two pending entries whose subtrees hold the
                // same matching node add it twice but notify it once.
                val pendingCount = pendingNodes.size
                if (pendingCount > 0) {
                    val pending = pendingNodes.content
                    for (index in 0 until pendingCount) {
                        val node = pending[index] as LayoutTreeNode
                        val key = pendingKeys.content[index] as ScopeHolder2<*>
                        val head = node.layout.modifier
                        // visitSubtreeIf rejects an unattached start, so detached heads are
                        // skipped here and their entries are dropped by the clear below.
                        if (head.isAttached) {
                            visitSubtreeIf(head, key, sets)
                        }
                    }
                }
                // Both pending tables are emptied even when entries were skipped, so nothing
                // carries over to a later batch.
                pendingNodes.clear()
                pendingKeys.clear()

                val nodeCount = nodes.size
                if (nodeCount > 0) {
                    val entries = nodes.content
                    for (index in 0 until nodeCount) {
                        val node = entries[index] as InvalidatingNode
                        val key = nodeKeys.content[index] as ScopeHolder2<*>
                        // The same attachment guard applies to modifier nodes that were detached
                        // after being recorded.
                        if (node.isAttached) {
                            visitSubtreeIf(node, key, sets)
                        }
                    }
                }

                nodes.clear()
                nodeKeys.clear()

                // Callbacks run only after every table is cleared, so entries a callback adds stay
                // for a later batch instead of being wiped.
                sets.forEach { it.onInvalidated() }
            }
        }
    }

    companion object {
        // performs a depth-first traversal over the tree, looking through the
        // delegates of every node for the given scope. matching InvalidatingNodes
        // are added to the set.
        @JvmStatic
        fun visitSubtreeIf(
            root: Modifier.Node,
            scope: ScopeHolder2<*>,
            set: HashSet<InvalidatingNode>
        ) {
            // An unattached start is rejected through BulletinBinder.throwIllegalState before any
            // traversal.
            val init = root.node
            if (!init.isAttached) BulletinBinder.throwIllegalState(
                "visitSubtreeIf called on an unattached node"
            )
            // Explicit stack of nodes still to visit; taking from the end gives depth-first order.
            val active = EntryTable<Modifier.Node>(arrayOfNulls<Modifier.Node>(16))
            val child = init.child
            // With no child, ComposeNodes.addChildNodes seeds the stack from the start node;
            // otherwise its child is the single first entry.
            if (child == null) ComposeNodes.addChildNodes(active, init)
            else active.add(child)

            i@while (active.isNotEmpty()) {
                val node = active.removeAt(active.size - 1)
                // only nodes whose aggregate kinds include the tracked kind (0x20)
                // are searched, the others are skipped
                if ((node.aggregateChildKindSet and 0x20) != 0) {
                    // Walks this node and each node reached through child, searching only those
                    // whose own kindSet has the 0x20 bit.
                    var delegating: Modifier.Node? = node
                    while (delegating != null) {
                        if ((delegating.kindSet and 0x20) != 0) {
                            // Created lazily to hold delegates still to examine when one
                            // delegating node has two or more delegates with the 0x20 bit.
                            var activeDelegate: EntryTable<Modifier.Node>? = null
                            var delegate: Modifier.Node? = delegating

                            while (delegate != null) {
                                // A hit needs an InvalidatingNode whose target is a ScopeMarker
                                // and whose scopes contain scope.
                                if (delegate is InvalidatingModifier) {
                                    if (delegate is InvalidatingNode &&
                                        delegate.target is ScopeMarker &&
                                        scope in delegate.scopes
                                    ) {
                                        set.add(delegate)
                                    }
                                    // this modifier provides the scope itself, so
                                    // the rest of this subtree is skipped
                                    if (delegate.providedValues().containsScope(scope)) {
                                        // Jumps to the outer loop. The remaining delegates, the
                                        // rest of the child chain and this node's children are
                                        // then never visited.
                                        continue@i
                                    }
                                } else if ((delegate.kindSet and 0x20) != 0 &&
                                    delegate is DelegatingModifierNode
                                ) {
                                    // Scans the delegates through child. Example: for delegates A,
                                    // B and C where only A and C have the bit, A first becomes
                                    // delegate. At C the stack receives A and then C, and
                                    // activeCount ends at 2, so the next delegate comes from that
                                    // stack.
                                    var inner = delegate.firstDelegate
                                    var activeCount = 0
                                    while (inner != null) {
                                        if ((inner.kindSet and 0x20) != 0) {
                                            activeCount += 1

                                            if (activeCount == 1) {
                                                delegate = inner
                                            } else {
                                                // we found two active children: push the
                                                // current delegate and the rest to the stack.
                                                if (activeDelegate == null) {
                                                    activeDelegate = EntryTable<Modifier.Node>(
                                                        arrayOfNulls<Modifier.Node>(16)
                                                    )
                                                }
                                                if (delegate != null) {
                                                    activeDelegate.add(delegate)
                                                    delegate = null
                                                }
                                                activeDelegate.add(inner)
                                            }
                                        }
                                        inner = inner.child
                                    }
                                    // With exactly one matching delegate the search descends into
                                    // it directly, without using the stack.
                                    if (activeCount == 1) {
                                        continue
                                    }
                                }

                                // Reached after an InvalidatingModifier, a node with no delegates
                                // to follow, or zero or several matching delegates. The next
                                // delegate comes from popOrNull, and a null result ends this
                                // search.
                                delegate = ComposeNodes.popOrNull(activeDelegate)
                            }
                        }
                        delegating = delegating.child
                    }
                }
                // Runs for every node not cut off by continue@i, whether or not its aggregate
                // kinds had the bit, so its children are searched as well.
                ComposeNodes.addChildNodes(active, node)
            }
        }
    }
}

package unnamed

// Class for storing nodes in a tree in sorted order based on their depth.
// Each node exists only once in the set.
internal class DepthSortedSet {
    private val nodes = ComparatorSortedSet<LayoutNode>(DepthComparator())
    private val set by lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<LayoutNode, Int>() }

    fun add(node: LayoutNode) {
        // Only attached nodes may be added, since ordering depends on their depth in the tree.
        if (!node.isAttached()) {
            BulletinBinder.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }

        // The depth comparator decides the position, so a node's depth must not change while it is
        // in the set.
        nodes.add(node)
    }

    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            BulletinBinder.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }

        // Returns whether the node was present.
        return nodes.remove(node)
    }

    override fun toString(): String {
        return nodes.toString()
    }
}

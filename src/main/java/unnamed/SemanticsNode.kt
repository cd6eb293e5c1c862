/*
 * Builds a semantics tree on top of layout nodes. Each node wraps a layout node and its own
 * unmerged configuration. Children are found by searching down the layout tree for the nearest
 * descendants that carry semantics, and parents by walking up it. When merging applies, descendant
 * configurations are folded into a copy through each key's merge policy. Fake nodes are created to
 * expose a merging node's role and first content description as separate children.
 */
package unnamed

import androidx.compose.ui.Modifier

class SemanticsNode(
    val modifier: Modifier.Node,
    val mergingEnabled: Boolean,
    val layoutNode: LayoutNode,
    val unmergedConfig: SemanticsConfiguration,
) {
    var isFake: Boolean = false

    /**
     * Preset only for fake nodes; for real nodes it stays null, and findParentNode searches the
     * layout tree instead.
     */
    var parent: SemanticsNode? = null

    val semanticsId: Int = layoutNode.semanticsId

    /**
     * Creates a fake child node whose configuration is filled in by [properties].
     * The fake node is parented to this node.
     */
    fun createFakeNode(
        role: ControlType?,
        properties: (SemanticsPropertyReceiver) -> Unit,
    ): SemanticsNode {
        val config = SemanticsConfiguration().also {
            it.isMergingSemanticsOfDescendants = false
            it.isClearingSemantics = false
            properties(it)
        }
        // Example: a node with semanticsId 42 gives fake id 1_000_000_042 when a role is passed
        // and 2_000_000_042 otherwise.
        return SemanticsNode(
            FakeNodeModifier(properties),
            mergingEnabled = false,
            // Offset the id so that fake nodes never collide with real ones
            LayoutNode(true,
                semanticsId + (if (role != null) 1_000_000_000 else 2_000_000_000), ),
            config,
        ).also {
            it.isFake = true
            it.parent = this
        }
    }

    /**
     * Replays the same properties block that filled the fake node's configuration, so the modifier
     * and the configuration describe the same properties.
     */
    class FakeNodeModifier(private val block: (SemanticsPropertyReceiver) -> Unit) :
            Modifier.Node(), SemanticsModifier {
        override fun applySemantics(receiver: SemanticsPropertyReceiver) {
            block(receiver)
        }
    }

    /**
     * Depth-first search below node. An attached, active child that carries semantics becomes a
     * new node, which inherits this node's mergingEnabled, and its subtree is not entered. A child
     * without semantics is searched through. Detached or deactivated children are skipped together
     * with their subtree, and the size check keeps the do-while loop from reading an empty array.
     */
    fun collectSemanticsNodes(
        node: LayoutNode,
        list: ArrayList<SemanticsNode>
    ) {
        val children = node.children()
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            do {
                val child = content[i] as LayoutNode
                if (child.isAttached && !child.isDeactivated) {
                    // 8 is the semantics node kind
                    if (child.nodes.has(8)) {
                        list.add(createSemanticsNode(child,
                            mergingEnabled))
                    } else {
                        collectSemanticsNodes(child, list)
                    }
                }
            } while (++i < size)
        }
    }

    /**
     * Fake nodes resolve through their parent, so a chain of fake nodes ends at the nearest real
     * ancestor. Real nodes use the merging node found for their layout node, or else their own
     * modifier.
     */
    fun getCoordinates(): AndroidViewHolder? {
        return if (isFake) {
            val parentFake = this.findParentNode()
            parentFake?.getCoordinates()
        } else {
            val mergingNode = findMergingSemanticsNode(layoutNode)
            requireCoordinator(mergingNode ?: modifier, 8)
        }
    }

    /**
     * A merging child is added and not entered, and a non-merging child is searched through. A
     * non-merging child that clears semantics is dropped with its subtree.
     */
    fun collectMergedNodes(list: ArrayList<SemanticsNode>) {
        val children = getReplacedChildren(false)
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child.isMergingEnabled()) {
                list.add(child)
            } else if (!child.unmergedConfig.isClearingSemantics) {
                child.collectMergedNodes(list)
            }
        }
    }

    /**
     * Returns FloatRect.Zero when there are no coordinates or they are detached; otherwise it
     * measures the box relative to the root found from those coordinates.
     */
    fun getBoundsInWindow(): FloatRect {
        return getCoordinates()
            ?.let { coordinates ->
                if (coordinates.node.isAttached) coordinates else null
            }
            ?.let { nnCoordinates ->
                findRoot(nnCoordinates).localBoundingBoxOf(nnCoordinates, true)
            }
            ?: FloatRect.Zero
    }

    /**
     * Uses the same attachment check as getBoundsInWindow, but the box comes from boundsInRoot.
     */
    fun getBoundsInRoot(): FloatRect {
        return getCoordinates()
            ?.let { coordinates ->
                if (coordinates.node.isAttached) coordinates else null
            }
                ?.let {
                    nnCoordinates ->
                boundsInRoot(nnCoordinates)
                }
            ?: FloatRect.Zero
    }

    /**
     * includeFakeNodes only decides whether a clearing configuration empties the result. Fake
     * nodes can appear only in the non-merging branch, and only when properties is true.
     */
    fun getChildrenList(
        includeFakeNodes: Boolean,
        properties: Boolean,
    ): List<SemanticsNode> {
        if (!includeFakeNodes && unmergedConfig.isClearingSemantics) {
            return emptyList()
        } else if (isMergingEnabled()) {
            val result: ArrayList<SemanticsNode> = arrayListOf()
            collectMergedNodes(result)
            return result
        } else {
            return getReplacedChildren(properties)
        }
    }

    /**
     * Returns the configuration of this node, with the configurations of its
     * children merged in when merging is enabled.
     */
    fun getMergedConfig(): SemanticsConfiguration {
        val merging = isMergingEnabled()
        val config = unmergedConfig
        if (merging) {
            // A fresh configuration keeps merging from writing into unmergedConfig. This node's
            // own properties go in first, so each merge policy receives them as the existing
            // value.
            val mergedConfig = SemanticsConfiguration()
            mergedConfig.isMergingSemanticsOfDescendants = config.isMergingSemanticsOfDescendants
            mergedConfig.isClearingSemantics = config.isClearingSemantics
            mergedConfig.props.putAll(config.props)
            mergeConfigInto(mergedConfig)
            return mergedConfig
        }
        return config
    }

    /**
     * A preset parent wins. Otherwise, with merging enabled, the nearest ancestor whose
     * configuration merges descendants is chosen, and failing that the nearest ancestor carrying
     * semantics. A new node is built on every call, and null is returned at the root.
     */
    fun findParentNode(): SemanticsNode? {
        val knownParent = this.parent
        if (knownParent != null) return knownParent
        val node = layoutNode
        val mergingEnabled = mergingEnabled
        var parentLayoutNode: LayoutNode? = null
        if (mergingEnabled) {
            val mergingPredicate = { candidate: LayoutNode ->
                val config = candidate.semanticsConfiguration
                config != null && config.isMergingSemanticsOfDescendants
            }
            var candidate = node.parent
            while (candidate != null) {
                if (mergingPredicate(candidate)) {
                    parentLayoutNode = candidate
                    break
                }
                candidate = candidate.parent
            }
        }
        if (parentLayoutNode == null) {
            var candidate = node.parent
            while (candidate != null) {
                if (candidate.nodes.has(8)) {
                    break
                }
                candidate = candidate.parent
            }
            parentLayoutNode = candidate
        }
        return parentLayoutNode?.let { createSemanticsNode(it, mergingEnabled) }
    }

    fun isMergingEnabled(): Boolean {
        return mergingEnabled && unmergedConfig.isMergingSemanticsOfDescendants
    }

    /**
     * Whether this real node has no children and no ancestor merges its descendants.
     */
    fun isUnmergedLeaf(): Boolean {
        // A node that clears semantics reports no children here, so it can count as a leaf even
        // when it has semantic descendants.
        if (!isFake && getChildrenList(false, true).isEmpty()) {
            var ancestor = layoutNode.parent
            while (ancestor != null) {
                val config = ancestor.semanticsConfiguration
                if (config != null && config.isMergingSemanticsOfDescendants) {
                    return false
                }
                ancestor = ancestor.parent
            }
            return true
        }
        return false
    }

    /**
     * Merges the properties of the non-merging children into
     * [currentSemanticsConfiguration], descending recursively.
     */
    fun mergeConfigInto(
        currentSemanticsConfiguration: SemanticsConfiguration
    ) {
        // For each non-merging child, every property is combined with the value already present
        // (null if absent) through the key's merge policy, and a null result leaves the entry as
        // it was. Merging children are skipped along with their subtrees.
        if (!unmergedConfig.isClearingSemantics) {
            val children = getReplacedChildren(false)
            for (i in 0 until children.size) {
                val child = children[i]
                if (!child.isMergingEnabled()) {
                    for (entry in child.unmergedConfig.props.entries) {
                        val key = entry.key as SemanticsPropertyKey<Any?>
                        val value = entry.value
                        val props = currentSemanticsConfiguration.props
                        val protoValue = props[key]
                        val resultValue = key.mergePolicy(protoValue, value)
                        if (resultValue != null) {
                            props[key] = resultValue
                        }
                    }
                    child.mergeConfigInto(currentSemanticsConfiguration)
                }
            }
        }
    }

    fun getReplacedChildren(
        properties: Boolean
    ): List<SemanticsNode> {
        if (isFake) return emptyList()
        val list = arrayListOf<SemanticsNode>()
        collectSemanticsNodes(layoutNode, list)
        // A merging node with real children also gets fake children: its role is appended last,
        // and only its first content description is placed first. For example, description
        // ["Save", "Item"], a role and two children give [description "Save", child1, child2,
        // role].
        if (properties) {
            val roleKey = SemanticsProperties.Role
            val config = unmergedConfig
            val props = config.props
            val roleValue = props[roleKey]
            val role = roleValue as ControlType?
            if (role != null && config.isMergingSemanticsOfDescendants && list.isNotEmpty()) {
                list.add(createFakeNode(role) { it[roleKey] = role })
            }
            val descriptionKey = SemanticsProperties.ContentDescription
            if (props.containsKey(descriptionKey) && list.isNotEmpty() && config.isMergingSemanticsOfDescendants) {
                val descriptionValue = props[descriptionKey]
                val descriptions = descriptionValue as List<String>?
                val firstDescription = descriptions?.firstOrNull()
                if (firstDescription != null) {
                    list.add(0, createFakeNode(null) { it[descriptionKey] = listOf(firstDescription) })
                }
            }
        }
        return list
    }
}

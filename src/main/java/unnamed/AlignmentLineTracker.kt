package unnamed

abstract class AlignmentLineTracker(owner: LayoutNode2) {
    /**
     * The [LayoutNode2] this tracker is tracking the alignment lines for.
     */
    val owner = owner

    /**
     * Indicate whether the current alignment calculation is out-of-date.
     */
    var dirty = true

    /**
     * The calculated alignments in this layout.
     */
    val valuesMap = HashMap<AlignmentLine, Int>()

    /**
     * When set, [requestUpdate] requests a layout of the parent owner.
     */
    var needsLayoutPass = false

    /**
     * When set, [requestUpdate] requests a layout of the parent owner.
     */
    var needsLayout = false

    /**
     * When set, [requestUpdate] invalidates the parent owner.
     */
    var needsInvalidate = false

    /**
     * When set, [requestUpdate] invalidates the [owner] itself.
     */
    var needsInvalidateParent = false

    /**
     * When set, [requestUpdate] requests a layout of the [owner] itself.
     */
    var needsRequestLayoutParent = false

    /**
     * The nearest owner up the tree whose tracker has pending changes, or [owner] when this one has.
     */
    var parent: LayoutNode2? = null

    /**
     * `true` if this tracker needs layout or invalidation of itself or of its owner.
     * Otherwise returns false.
     */
    fun hasPendingChanges(): Boolean {
        return needsInvalidate || needsLayout ||
                needsInvalidateParent || needsRequestLayoutParent
    }

    /**
     * Returns `true` if a tracker with pending changes was found for this node.
     */
    fun hasParentAlignment(): Boolean {
        updateParent()
        return parent != null
    }

    /**
     * Marks the alignments dirty, requests the pending invalidations and layouts and
     * forwards the update to the parent owner's tracker.
     */
    fun requestUpdate() {
        // Dirty is set before the early return, so the root is marked too; the recursion up the
        // tree stops at the node without a parent owner.
        dirty = true
        val own = owner.parentOwner() ?: return
        // Invalidation takes precedence, so the parent owner gets at most one of invalidate or
        // requestLayout.
        if (needsInvalidate) {
            own.invalidate()
        } else if (needsLayout || needsLayoutPass) {
            own.requestLayout()
        }
        if (needsInvalidateParent) {
            owner.invalidate()
        }
        if (needsRequestLayoutParent) {
            owner.requestLayout()
        }
        own.alignmentTracker().requestUpdate()
    }

    /**
     * Recomputes [valuesMap] from the children's alignments and the owner's own alignments.
     */
    fun recalculateAlignments() {
        // The map is cleared first so the merger only combines values from this pass.
        valuesMap.clear()

        owner.forEachChildOwner { node ->
            if (node.isPlaced()) {
                // A dirty child is laid out before its valuesMap is read.
                if (node.alignmentTracker().dirty) node.layoutChildren()

                node.alignmentTracker().valuesMap.forEach { (e, offset) ->
                    updateOffset(e, offset, node.innerNode())
                }

                // This walks the wrappers between the child's inner node and the owner's inner
                // node; the chain must reach owner.innerNode() or the !! throws.
                var innerChild = node.innerNode().outerNode!!
                while (innerChild != owner.innerNode()) {
                    getAlignments(innerChild).keys.forEach {
                        updateOffset(it, getAlignmentValue(innerChild, it), innerChild)
                    }
                    innerChild = innerChild.outerNode!!
                }
            }
        }
        // putAll overwrites, so the owner's own alignments replace any merged child value for the
        // same line.
        valuesMap.putAll(getAlignments(owner.innerNode()))
        dirty = false
    }

    /**
     * Finds the nearest owner whose tracker has pending changes and stores it in [parent].
     */
    fun updateParent() {
        val pending = hasPendingChanges()
        // With pending changes this tracker is its own parent; at the root without them, parent
        // stays unchanged.
        var newParent: LayoutNode2? = owner
        if (!pending) {
            val own = owner.parentOwner() ?: return
            val ownParent = own.alignmentTracker().parent
            newParent = ownParent
            if (ownParent == null || !ownParent.alignmentTracker().hasPendingChanges()) {
                val current = parent
                // A stored parent that still has pending changes is kept; a stale one is refreshed
                // from its own parent owner.
                if (current == null || current.alignmentTracker().hasPendingChanges()) {
                    return
                }
                current.parentOwner()?.alignmentTracker()?.updateParent()
                newParent = current.parentOwner()?.alignmentTracker()?.parent
            }
        }
        parent = newParent
    }

    /**
     * Maps [offset] of [alignment] from [view] up to the owner's inner node and combines it
     * with the value already recorded in [valuesMap].
     */
    fun updateOffset(
            alignment: AlignmentLine,
            offset: Int,
            view: AndroidViewHolder
    ) {
        // Both axes carry the offset because only one is read at the end: y for horizontal lines,
        // x otherwise.
        var pos = Offset(offset.toFloat(), offset.toFloat())
        var node = view

        do {
            pos = mergeAlignment(node, pos)
            node = node.outerNode!!

            if (node == owner.innerNode()) {
                break
            }

            // A wrapper that defines the same line overrides the mapped position, and mapping
            // continues from its value.
            if (getAlignments(node).containsKey(alignment)) {
                val positionInParent = getAlignmentValue(node, alignment)
                pos = Offset(positionInParent.toFloat(), positionInParent.toFloat())
            }
        } while (true)

        var newOffset = Math.round(if (alignment is HorizontalLine) {
            pos.y
        } else {
            pos.x
        })

        if (valuesMap.containsKey(alignment)) {
            val oldOffset = valuesMap.getValue(alignment)
            // When several children report the same line, the values are combined with its merger;
            // the first one is stored as is.
            newOffset = alignment.merger(oldOffset, newOffset)
        }
        valuesMap[alignment] = newOffset
    }

    abstract fun mergeAlignment(view: AndroidViewHolder, relativeToCoordinates: Offset): Offset

    abstract fun getAlignments(view: AndroidViewHolder): Map<AlignmentLine, Int>

    abstract fun getAlignmentValue(view: AndroidViewHolder, alignment: AlignmentLine): Int
}
